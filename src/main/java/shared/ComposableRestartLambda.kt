package shared

import androidx.compose.runtime.Composer
import app.core.ui.AppUpdateDialogKt
import model.AppUpdate
import model.AppUpdateState

/** Runs a Java-written composable again with its first arguments; kind 9: showAppUpdateStatusDialog. */
class ComposableRestartLambda(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            9 -> AppUpdateDialogKt.showAppUpdateStatusDialog(
                a as AppUpdateState, b as AppUpdate, c as (Any?) -> Any?, d as () -> Any?, composer, changed or 1,
            )
        }
    }
}
