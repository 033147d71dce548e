package app.startup;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.ui.screen.ContextAction;

import md.x_2;

import pe.e0_2;
import pe.h0_2;

public final class StartupCoroutine extends sd.i_2 implements zd.e {
    public final StartupViewModel $viewModel;
    public final Context $context;

    public StartupCoroutine(StartupViewModel viewModel, Context context, qd.d_2 continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$context = context;
    }

    @Override
    public final qd.d_2 create(Object value, qd.d_2 continuation) {
        // Each start gets a fresh instance carrying the same view model and context, so separate
        // runs never share state.
        return new StartupCoroutine(this.$viewModel, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is passed to create, but the body reads only the captured fields.
        return ((StartupCoroutine) create((e0_2) scope, (qd.d_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.a coroutineSuspended = rd.a.COROUTINE_SUSPENDED;
        be.a.B(result);
        ContextAction action = new ContextAction(this.$context, 24);
        StartupViewModel viewModel = this.$viewModel;
        // Launch the work in the view model's scope
        h0_2.x(ViewModelKt.getViewModelScope(viewModel), i8.e.c, null, new StartupWork(viewModel, action, null), 2);
        // Returns right after the launch call and never hands back the suspended marker.
        return x_2.a;
    }
}
