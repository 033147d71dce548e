/*
 * Shows the app-update status in a Compose dialog and provides a static composition local for the
 * dialog state. showAppUpdateStatusDialog opens a restart group and passes its four inputs to
 * AppUpdateDialogContent inside a remembered composable lambda. When recomposition is needed, the
 * group re-runs the method through a restart lambda that carries the same arguments and changed
 * flags.
 */
package app.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

public abstract class AppUpdateDialogKt {
    /**
     * A static composition local makes every child of its provider recompose when the provided
     * value changes, not only the readers. Without a provider, the value comes from
     * AppUpdateDialogDefaults.localStateFactory.
     */
    public static final ProvidableCompositionLocal LocalAppUpdateDialogState = CompositionLocalKt.staticCompositionLocalOf(AppUpdateDialogDefaults.localStateFactory);

    /**
     * Must run inside composition with a live Composer. changed holds the caller's stability bits
     * and is passed back unchanged when the group restarts.
     */
    public static final void showAppUpdateStatusDialog(model.AppUpdateState state, model.AppUpdate appUpdate, final kotlin.jvm.functions.Function1 onUpdate, final kotlin.jvm.functions.Function0 onDismiss, Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1641719678);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1641719678, changed, -1, "com.example.app.core.ui.component.ShowAppUpdateStatusDialog (DialogAppUpdate.kt:55)");
        }
        // The first two flags turn off dismissal by back press and by tapping outside the dialog;
        // the secure policy stays Inherit (the constructor that names it is hidden from Java).
        DialogProperties dialogProperties = new DialogProperties(false, false, true);
        // The dialog's own dismiss request goes to AppUpdateDialogDefaults.onDismissRequest, not
        // to onDismiss. onDismiss reaches only the content lambda, so whether the dialog can close
        // depends on how the content uses it.
        AndroidDialog_androidKt.Dialog(AppUpdateDialogDefaults.onDismissRequest, dialogProperties, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-2044417401, true, new AppUpdateDialogContent(state, appUpdate, onUpdate, onDismiss), startRestartGroup, 54), startRestartGroup, 438, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // endRestartGroup returns null when nothing read in this group can change, and then no
        // restart is registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new shared.ComposableRestartLambda(state, appUpdate, onUpdate, onDismiss, changed, 9));
        }
    }
}
