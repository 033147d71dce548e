/*
 * Turns a boolean full-screen request into window changes, choosing the behaviour by the kind it
 * was built with; any other kind does nothing.
 */
package callbacks

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import systemui.SystemUiController

// Kind 15: the video screen's full-screen switch; hides the system bars and turns the activity to
// landscape, or shows them and frees the orientation again.
class IndexedCallback(private val kind: Int, private val controller: Any?, private val context: Context) : (Boolean) -> Unit {
    override fun invoke(fullScreen: Boolean) {
        when (kind) {
            // The controller cast requires a SystemUiController, while a context that is not an
            // Activity just skips the orientation change.
            15 -> {
                (controller as SystemUiController).systemBarsVisible = !fullScreen
                (context as? Activity)?.requestedOrientation = if (fullScreen) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }
    }
}
