/*
 * Builds a ContextAction from the captured context and starts AccountLoadLambda on the
 * AccountViewModel's viewModelScope. The load is then bound to the view model's lifetime rather
 * than to the coroutine that runs this body. The body does not wait for the load: it returns Unit
 * at once after scheduling it.
 */
package app.feature.share;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

public final class ContextViewModelLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    public final AccountViewModel $viewModel;

    public ContextViewModelLoader(AccountViewModel viewModel, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ContextViewModelLoader(this.$viewModel, this.$context, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance through create, so repeated calls never share resume
        // state.
        return ((ContextViewModelLoader) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        app.ui.screen.ContextAction action = new app.ui.screen.ContextAction(this.$context, 14);
        AccountViewModel viewModel = this.$viewModel;
        // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT schedules the
        // child right away. The returned Job is dropped, so nothing here can cancel or join the
        // load later.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountLoadLambda(viewModel, action, null));
        return kotlin.Unit.INSTANCE;
    }
}
