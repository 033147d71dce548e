/*
 * Runs as a suspend lambda that builds a ContextAction from the stored context, then starts
 * StartupWork on the IO dispatcher in the view model's scope and returns without waiting for it.
 */
package app.startup;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.ui.screen.ContextAction;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class StartupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final StartupViewModel $viewModel;
    public final Context $context;

    public StartupCoroutine(StartupViewModel viewModel, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new StartupCoroutine(this.$viewModel, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call binds a fresh copy to the given completion continuation and runs its body once
        // with Unit as the resumed value.
        return ((StartupCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, so no work is launched after an error.
        kotlin.ResultKt.throwOnFailure(result);
        ContextAction action = new ContextAction(this.$context, 24);
        StartupViewModel viewModel = this.$viewModel;
        // Launch the work in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StartupWork(viewModel, action, null));
        // launch does not suspend, so this returns as soon as the job is started.
        return Unit.INSTANCE;
    }
}
