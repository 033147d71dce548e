package app.feature.share;

import android.content.Context;

public final class ShowErrorToast extends sd.i_2 implements zd.e {
    public final Context $context;
    public final Throwable $error;

    public ShowErrorToast(Context context, Throwable error, qd.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$error = error;
    }

    @Override
    public final qd.d_2 create(Object value, qd.d_2 continuation) {
        return new ShowErrorToast(this.$context, this.$error, continuation);
    }

    @Override // zd.e
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowErrorToast) create(scope, (qd.d_2) continuation)).invokeSuspend(md.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.a suspended = rd.a.COROUTINE_SUSPENDED;
        be.a.B(result);
        // The message is a fixed prefix followed by ErrorFormatter's description of the captured
        // throwable. The throwable is neither rethrown nor logged here.
        message.Messages.show(this.$context, "錯誤:" + errors.ErrorFormatter.describe(this.$error));
        return md.x_2.a;
    }
}
