package v

import androidx.compose.runtime.Composable

/** The app's own obfuscated composable (RecomposeLambda kind 0): runs content while enabled. */
object d_2 {
    @Composable
    fun a(enabled: Boolean, content: (Any?) -> Any?) {
        if (enabled) content(null)
    }
}
