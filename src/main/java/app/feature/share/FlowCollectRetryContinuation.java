/*
 * A second, separate continuation for EventCollector.emit, holding a resume value and a label.
 */
package app.feature.share;

public final class FlowCollectRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final shared.EventCollector collector;

    public FlowCollectRetryContinuation(shared.EventCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags a resumed call for the suspend state machine in emit
        this.label |= Integer.MIN_VALUE;
        // On resume, calls emit again with null in place of the value and passes itself along.
        return this.collector.emit(null, this);
    }
}
