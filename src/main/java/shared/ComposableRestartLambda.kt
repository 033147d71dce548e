/*
 * Holds a composable call's arguments untyped so that Compose can restart it. Each invocation
 * casts them back for kind 9, and other kinds do nothing.
 */
package shared

import androidx.compose.runtime.Composer
import app.core.ui.AppUpdateDialogKt
import model.AppUpdate
import model.AppUpdateState

/** Runs a Java-written composable again with its first arguments; kind 9: showAppUpdateStatusDialog. */
class ComposableRestartLambda(
    private val state: Any?,
    private val appUpdate: Any?,
    private val onUpdate: Any?,
    private val onDismiss: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // ORing 1 into changed forces the restarted call to run instead of skipping.
            9 -> AppUpdateDialogKt.showAppUpdateStatusDialog(
                state as AppUpdateState, appUpdate as AppUpdate, onUpdate as (Any?) -> Any?, onDismiss as () -> Any?, composer, changed or 1,
            )
        }
    }
}
