/*
 * A coroutine body that shows one message, made of a fixed prefix followed by ErrorFormatter's
 * description of the captured throwable, and then finishes without suspending.
 */
package app.feature.share;

import android.content.Context;

public final class ShowErrorToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    /**
     * The error is only formatted into the message text; this body never rethrows it.
     */
    public final Throwable $error;

    public ShowErrorToast(Context context, Throwable error, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$error = error;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ShowErrorToast(this.$context, this.$error, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowErrorToast) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Only the prefix is fixed here; all the detail comes from ErrorFormatter.describe for
        // this throwable.
        message.Messages.show(this.$context, "錯誤:" + errors.ErrorFormatter.describe(this.$error));
        return kotlin.Unit.INSTANCE;
    }
}
