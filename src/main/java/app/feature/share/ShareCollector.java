/*
 * Starts the system share sheet as a text/plain ACTION_SEND chooser for each emitted value. emit
 * is written as a suspend state machine. A call either reuses a resumed FlowEmitContinuation or
 * wraps the caller's continuation in a new one. Step 0 switches to the main thread to start the
 * chooser, and step 1 only checks the result once resumed.
 */
package app.feature.share;

import android.content.Context;
import android.content.Intent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Starts the system share sheet for each link it collects. Its emit is the suspend state machine that FlowEmitContinuation resumes: the work switches to the main
 * thread, and the resumed call ends it.
 */
public final class ShareCollector implements FlowCollector<Object> {
    private final Context context;

    public ShareCollector(Context context) {
        this.context = context;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> completion) {
        FlowEmitContinuation continuation;
        // A set sign bit in label marks a resumed call; subtracting it restores the step number to
        // switch on.
        if (completion instanceof FlowEmitContinuation && (((FlowEmitContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (FlowEmitContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new FlowEmitContinuation(this, completion);
        }
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(continuation.result);
                // The label moves to 1 before the call, so a resume after suspension goes to the
                // checking step.
                continuation.label = 1;
                Object done = BuildersKt.withContext(Dispatchers.getMain(), (scope, c) -> {
                    // The value is cast to String, so any other emitted type throws
                    // ClassCastException.
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (String) value);
                    context.startActivity(Intent.createChooser(send, "分享"));
                    return Unit.INSTANCE;
                }, continuation);
                // Returning the suspended marker tells the caller to suspend; otherwise
                // withContext finished at once and emit completes now.
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                // Rethrows a failure that the main-thread block passed back through the resumed
                // result.
                ResultKt.throwOnFailure(continuation.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
