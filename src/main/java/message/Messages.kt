/*
 * Shows brief toasts; EventCollector switches to the main thread before calling it.
 */
package message

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object Messages {
    @JvmStatic
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
