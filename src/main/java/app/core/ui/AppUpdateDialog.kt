/*
 * Code for the app-update dialog. The defaults object supplies a factory for fresh AppUpdateState
 * values and a dismiss request that does nothing. AppUpdateDialogContent builds its composable
 * body once, at construction, from the state, the update and the two callbacks, and it acts as
 * that body when the runtime invokes it. Its update button marks the state as updating before it
 * hands the update to onUpdate, and the later button only calls onDismiss.
 */
package app.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.style.LocalDialogStyle
import model.AppUpdate
import model.AppUpdateState

object AppUpdateDialogDefaults {
    @JvmField
    val localStateFactory: () -> AppUpdateState = { AppUpdateState() }

    /** Back and outside taps are off, so the dialog closes only through its buttons. */
    @JvmField
    val onDismissRequest: () -> Unit = {}
}

/** The update dialog's body: the new version, its notes, and update / later. */
class AppUpdateDialogContent(
    state: AppUpdateState,
    appUpdate: AppUpdate,
    onUpdate: (AppUpdate) -> Unit,
    onDismiss: () -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * Built once per object, so the captured update, state and callbacks stay fixed for the
     * object's life.
     */
    private val body: @Composable () -> Unit = {
        Column(Modifier.background(Color(0xFF222222), RoundedCornerShape(12.dp)).padding(20.dp)) {
            // The header image comes from LocalDialogStyle, so a dialog style must be provided
            // above this content.
            Image(painterResource(LocalDialogStyle.current.Update_available_background_start), null, Modifier.fillMaxWidth())
            Text("發現新版本 v${appUpdate.versionName}", color = Color.White, fontWeight = FontWeight.Bold)
            Text(appUpdate.notes, Modifier.padding(vertical = 12.dp), color = Color.White)
            if (state.updating) Text("正在前往下載…", color = Color.White)
            Row {
                TextButton(onDismiss) { Text("稍後再說") }
                TextButton({
                    // The flag is set before onUpdate runs. Nothing checks it first, so tapping
                    // again calls onUpdate again.
                    state.updating = true
                    onUpdate(appUpdate)
                }) { Text("立即更新") }
            }
        }
    }

    // The runtime calls this as a compiled composable lambda, which body is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as (Composer, Int) -> Unit)(composer, changed)
}
