/*
 * One class serves two callback shapes. The no-argument invoke handles kind 2, the error invoke
 * handles kinds 14 and 24, and any other pairing does nothing. FLAG_ACTIVITY_NEW_TASK lets the
 * browser intent start from a context that is not an activity.
 */
package app.ui.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import errors.ErrorFormatter
import message.Messages

/** Kind 2 opens the site in the browser; kinds 14 and 24 report a failed account load / start. */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit, (Throwable) -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }

    override fun invoke(error: Throwable) {
        when (kind) {
            14 -> Messages.show(context, "帳號載入失敗:" + ErrorFormatter.describe(error))
            24 -> Messages.show(context, "啟動失敗:" + ErrorFormatter.describe(error))
        }
    }
}
