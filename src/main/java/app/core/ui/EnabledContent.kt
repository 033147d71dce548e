/*
 * Renders nothing when disabled, and the value that content returns is dropped.
 */
package app.core.ui

import androidx.compose.runtime.Composable

/** Runs content while enabled (RecomposeLambda kind 0). */
@Composable
fun EnabledContent(enabled: Boolean, content: (Any?) -> Any?) {
    if (enabled) content(null)
}
