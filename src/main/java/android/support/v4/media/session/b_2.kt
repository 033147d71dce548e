package android.support.v4.media.session

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/** The app's confirm dialog, under the obfuscated name the settings screen calls. */
@Suppress("ClassName")
object b_2 {
    @Composable
    fun c(dialogText: String, onConfirmation: () -> Unit, onDismissRequest: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            text = { Text(dialogText) },
            confirmButton = { TextButton(onConfirmation) { Text("确定") } },
            dismissButton = { TextButton(onDismissRequest) { Text("取消") } },
        )
    }
}
