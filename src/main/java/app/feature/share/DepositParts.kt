/*
 * Holds two small helpers: a composable that draws its content only when enabled, and a callback
 * object that reloads the deposit payment channels.
 */
package app.feature.share

import androidx.compose.runtime.Composable
import app.feature.game.DepositViewModel

/** Shows content only while enabled (RecomposeLambda kind 2). */
@Composable
fun ConditionalContent(enabled: Boolean, content: @Composable (Any?, Any?) -> Unit) {
    if (enabled) content(null, null)
}

/** Reloads the deposit's payment channels. */
class ReloadCallback(private val viewModel: DepositViewModel) : () -> Unit {
    override fun invoke() = viewModel.reload()
}
