/*
 * A coroutine body that shows one fixed message saying recognition failed and that the card does
 * not seem to be the app's own identity card. It needs only a context.
 */
package app.feature.share;

import android.content.Context;

public final class ShowRecognitionFailedToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;

    public ShowRecognitionFailedToast(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ShowRecognitionFailedToast(this.$context, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowRecognitionFailedToast) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The newline splits the text into a short heading and a hint line. The string is written
        // into the code, not read from resources.
        message.Messages.show(this.$context, "辨識失敗\n這張似乎不是App的專屬身份卡?");
        return kotlin.Unit.INSTANCE;
    }
}
