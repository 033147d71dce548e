/*
 * Shows a material AlertDialog with the given text. Confirm calls onConfirmation, while cancel,
 * back and outside taps all call onDismissRequest; neither callback closes the dialog itself, so
 * the caller must stop showing it.
 */
package app.core.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/** The app's confirm dialog: [dialogText] with confirm and cancel buttons. */
@Composable
fun ConfirmDialog(dialogText: String, onConfirmation: () -> Unit, onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(dialogText) },
        confirmButton = { TextButton(onConfirmation) { Text("确定") } },
        dismissButton = { TextButton(onDismissRequest) { Text("取消") } },
    )
}
