package app.feature.share;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

/**
 * Coroutine body that starts account loading through the view model. It passes an action built
 * around the captured context.
 */
public final class ContextViewModelLoader extends sd.i_2 implements zd.e {
    public final Context $context;
    public final AccountViewModel $viewModel;

    public ContextViewModelLoader(AccountViewModel viewModel, Context context, qd.d_2 continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$context = context;
    }

    @Override
    public final qd.d_2 create(Object value, qd.d_2 continuation) {
        return new ContextViewModelLoader(this.$viewModel, this.$context, continuation);
    }

    @Override // zd.e
    public final Object invoke(Object scope, Object continuation) {
        return ((ContextViewModelLoader) create(scope, (qd.d_2) continuation)).invokeSuspend(md.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.a suspended = rd.a.COROUTINE_SUSPENDED;
        be.a.B(result);
        actions.ContextLambda action = new actions.ContextLambda(this.$context, 14);
        AccountViewModel viewModel = this.$viewModel;
        // This is given the view model's scope rather than this coroutine's, so the loading's
        // lifetime follows the view model.
        pe.h0_2.x(ViewModelKt.getViewModelScope(viewModel), null, null, new AccountLoadLambda(viewModel, action, null), 3);
        return md.x_2.a;
    }
}
