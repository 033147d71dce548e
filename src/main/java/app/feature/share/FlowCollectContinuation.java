/*
 * Holds the suspended state of EventCollector.emit. result keeps the value the coroutine resumes
 * with, and label keeps the resume point.
 */
package app.feature.share;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final shared.EventCollector collector;

    public FlowCollectContinuation(shared.EventCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags a resumed call for the suspend state machine in emit
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this object as its continuation.
        return this.collector.emit(null, this);
    }
}
