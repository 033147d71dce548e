/*
 * A provider class whose composable passes its arguments straight to ShowIdCardDialog.
 */
package ui.idcard

import androidx.compose.runtime.Composable

class UiProviderImpl {
  @Composable
  fun ProvideIdCardDialog(uid: String, qrcode: String, onDismiss: () -> Unit) {
    ShowIdCardDialog(uid, qrcode, onDismiss)
  }

}
