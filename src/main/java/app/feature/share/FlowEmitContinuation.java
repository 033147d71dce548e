/*
 * Holds the suspended state of ShareCollector.emit between resumptions, storing its resume value
 * and label.
 */
package app.feature.share;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ShareCollector collector;

    public FlowEmitContinuation(ShareCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags a resumed call for the suspend state machine in emit
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling emit again with a null value and this continuation.
        return this.collector.emit(null, this);
    }
}
