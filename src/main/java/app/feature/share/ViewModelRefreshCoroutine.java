/*
 * Starts ShareRefreshLambda on the ShareViewModel's viewModelScope instead of running the refresh
 * inline. This binds the refresh to the view model's lifetime rather than to the calling
 * coroutine, and this body returns Unit without waiting for it.
 */
package app.feature.share;

import androidx.lifecycle.ViewModelKt;

public final class ViewModelRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ShareViewModel $viewModel;

    public ViewModelRefreshCoroutine(ShareViewModel shareViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = shareViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only the view model carries over into the new instance; the value argument is ignored.
        return new ViewModelRefreshCoroutine(this.$viewModel, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ViewModelRefreshCoroutine) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ShareViewModel shareViewModel = this.$viewModel;
        // The Job is discarded and nothing cancels an earlier one. Each run of this body therefore
        // starts another independent refresh, and refreshes can overlap.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareRefreshLambda(shareViewModel, null));
        return kotlin.Unit.INSTANCE;
    }
}
