/*
 * Replays one composable call from stored arguments: invoke picks the target by kind and casts the
 * stored content back to the type that target takes. The Modifier constructor always sets kind 3,
 * which falls to DepositSection.
 */
package app.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feature.game.DepositSection
import app.feature.share.ConditionalContent
import app.theme.AppThemeProvider

/** Calls a composable again with the arguments it was first called with. */
class RecomposeLambda private constructor(
    private val kind: Int,
    private val content: Any,
    private val enabled: Boolean,
    private val changed: Int,
) {

    constructor(modifier: Modifier, changed: Int, enabled: Boolean) : this(3, modifier, enabled, changed)

    /**
     * The caller's kind must match the content's type: 0 needs a one-argument function, 1 a
     * no-argument composable and 2 a two-argument composable, or the cast in invoke throws.
     */
    constructor(enabled: Boolean, content: Function<*>, changed: Int, kind: Int) :
        this(kind, content, enabled, changed)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> EnabledContent(enabled, content as (Any?) -> Any?)
            1 -> AppThemeProvider(enabled, content as @Composable () -> Unit)
            2 -> ConditionalContent(enabled, content as @Composable (Any?, Any?) -> Unit)
            else -> DepositSection(content as Modifier, enabled)
        }
    }
}
