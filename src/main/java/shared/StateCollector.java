/*
 * Writes every collected value unchanged into one MutableState, so Compose readers of that state
 * recompose with the latest value.
 */
package shared;

import androidx.compose.runtime.MutableState;
import app.feature.share.StateFlowEmitContinuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Copies each collected state into Compose state. Its emit is the suspend state machine that StateFlowEmitContinuation resumes: the work switches to the main
 * thread, and the resumed call ends it.
 */
public final class StateCollector implements FlowCollector<Object> {
    private final MutableState<Object> target;

    public StateCollector(MutableState<Object> target) {
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> completion) {
        StateFlowEmitContinuation continuation;
        // The sign bit of label marks a StateFlowEmitContinuation that is re-entering this method
        // after a suspension; any other continuation is wrapped for a new call.
        if (completion instanceof StateFlowEmitContinuation && (((StateFlowEmitContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (StateFlowEmitContinuation) completion;
            // Subtracting the bit restores step 1 for the switch.
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new StateFlowEmitContinuation(this, completion);
        }
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(continuation.result);
                // Recording step 1 first makes a resume finish instead of writing the value again.
                continuation.label = 1;
                Object done = BuildersKt.withContext(Dispatchers.getMain(), (scope, c) -> {
                    target.setValue(value);
                    return Unit.INSTANCE;
                }, continuation);
                // When withContext completes directly, the call returns Unit without suspending.
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                // An exception from the write is rethrown here when the call resumes.
                ResultKt.throwOnFailure(continuation.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
