package app.feature.share;

import androidx.lifecycle.ViewModelKt;

/**
 * Coroutine body that starts a ShareViewModel refresh and then returns Unit.
 */
public final class ViewModelRefreshCoroutine extends sd.i_2 implements zd.e {
    public final ShareViewModel $viewModel;

    public ViewModelRefreshCoroutine(ShareViewModel shareViewModel, qd.d_2 continuation) {
        super(2, continuation);
        this.$viewModel = shareViewModel;
    }

    @Override
    public final qd.d_2 create(Object value, qd.d_2 continuation) {
        return new ViewModelRefreshCoroutine(this.$viewModel, continuation);
    }

    @Override // zd.e
    public final Object invoke(Object scope, Object continuation) {
        return ((ViewModelRefreshCoroutine) create(scope, (qd.d_2) continuation)).invokeSuspend(md.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.a suspended = rd.a.COROUTINE_SUSPENDED;
        be.a.B(result);
        ShareViewModel shareViewModel = this.$viewModel;
        // This runs under viewModelScope, not this coroutine's scope, so the refresh follows the
        // view model's lifetime rather than the caller's.
        pe.h0_2.x(ViewModelKt.getViewModelScope(shareViewModel), null, null, new ShareRefreshLambda(shareViewModel, null), 3);
        return md.x_2.a;
    }
}
