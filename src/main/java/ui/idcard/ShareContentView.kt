/*
 * Wraps the identity card content in a classic Android view, passing this view itself into
 * DialogContent so actions can use it.
 */
package ui.idcard

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

internal class ShareContentView(
  context: Context,
  private val uid: String,
  private val qrcode: String,
  private val onDismiss: () -> Unit,
) : AbstractComposeView(context) {
  @Composable
  override fun Content() {
    DialogContent(uid, qrcode, onDismiss, this)
  }
}
