package app.feature.share;

/**
 * Continuation for StateCollector.emit. Each resume calls emit again with a null value, and emit
 * continues from the stored result and label.
 */
public final class StateFlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final shared.StateCollector collector;

    public StateFlowEmitContinuation(shared.StateCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags a resumed call for the suspend state machine in emit
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
