/*
 * Wraps a window's insets controller in one visibility property, and hands a composable a
 * controller remembered per window.
 */
package systemui

import android.view.Window
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

// Shows or hides the window's system bars through its insets controller.
class SystemUiController(window: Window) {
    private val insets = WindowCompat.getInsetsController(window, window.decorView)

    /**
     * The field records only the last request; it is not read from the window.
     */
    var systemBarsVisible = true
        set(visible) {
            field = visible
            if (visible) insets.show(WindowInsetsCompat.Type.systemBars()) else insets.hide(WindowInsetsCompat.Type.systemBars())
        }
}

// Hands [content] the controller of [window], or of the current activity's window when null.
@Composable
fun SystemUiControllerHost(window: Window?, content: @Composable (SystemUiController) -> Unit) {
    // With a null window this must run inside an activity, or the non-null assertion throws.
    val target = window ?: LocalActivity.current!!.window
    content(remember(target) { SystemUiController(target) })
}
