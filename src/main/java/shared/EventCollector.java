/*
 * Shows every collected value as a toast. The value is cast to String, so the flow must carry
 * text, and the context kept at construction serves every toast.
 */
package shared;

import android.content.Context;
import app.feature.share.FlowCollectContinuation;
import message.Messages;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shows each collected text as a user message. Its emit is the suspend state machine that FlowCollectContinuation resumes: the work switches to the main
 * thread, and the resumed call ends it.
 */
public final class EventCollector implements FlowCollector<Object> {
    private final Context context;

    public EventCollector(Context context) {
        this.context = context;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> completion) {
        FlowCollectContinuation continuation;
        // A FlowCollectContinuation whose label has the sign bit set is treated as this call
        // coming back on resume; anything else starts a fresh call.
        if (completion instanceof FlowCollectContinuation && (((FlowCollectContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (FlowCollectContinuation) completion;
            // Clearing the bit leaves the plain step number for the switch.
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new FlowCollectContinuation(this, completion);
        }
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(continuation.result);
                // The label moves to 1 before suspending, so a resume lands in case 1 instead of
                // showing the text twice.
                continuation.label = 1;
                Object done = BuildersKt.withContext(Dispatchers.getMain(), (scope, c) -> {
                    Messages.show(context, (String) value);
                    return Unit.INSTANCE;
                }, continuation);
                // Without a suspension, the switch falls through and returns Unit at once.
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                // A failure from the main-thread block is rethrown here on resume.
                ResultKt.throwOnFailure(continuation.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
