package app.feature.share;

import android.content.Context;

/**
 * Coroutine body that shows one fixed recognition-failure message through the captured context and
 * returns Unit. It does no other work.
 */
public final class ShowRecognitionFailedToast extends sd.i_2 implements zd.e {
    public final Context $context;

    public ShowRecognitionFailedToast(Context context, qd.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final qd.d_2 create(Object value, qd.d_2 continuation) {
        return new ShowRecognitionFailedToast(this.$context, continuation);
    }

    @Override // zd.e
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowRecognitionFailedToast) create(scope, (qd.d_2) continuation)).invokeSuspend(md.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.a suspended = rd.a.COROUTINE_SUSPENDED;
        be.a.B(result);
        message.Messages.show(this.$context, "辨識失敗\n這張似乎不是App的專屬身份卡?");
        return md.x_2.a;
    }
}
