/*
 * Shows the update dialog only while the version view model holds an update. It gives the dialog a
 * remembered AppUpdateState through a composition local, along with the view model's update
 * function.
 */
package dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.ui.AppUpdateDialogKt
import model.AppUpdateState
import org.koin.androidx.compose.koinViewModel
import update.VersionViewModel

/** The app-update dialog for the newer version that the check found. */
@Composable
fun VersionDialog(onDismiss: () -> Unit) {
    val viewModel: VersionViewModel = koinViewModel()
    // A null update returns before drawing anything.
    val update = viewModel.appUpdate.collectAsStateWithLifecycle().value ?: return
    // remember keeps one state object across recompositions, so the updating flag survives them.
    CompositionLocalProvider(AppUpdateDialogKt.LocalAppUpdateDialogState provides remember { AppUpdateState() }) {
        val state = AppUpdateDialogKt.LocalAppUpdateDialogState.current as AppUpdateState
        AppUpdateDialogKt.showAppUpdateStatusDialog(state, update, viewModel::update, onDismiss, currentComposer, 0)
    }
}
