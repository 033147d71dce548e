/*
 * The view is held untyped and cast back by kind, so kind 3 needs a ShareContentView; other kinds
 * do nothing.
 */
package ui.idcard

import androidx.compose.runtime.Composer
import app.feature.share.ShareContentView

/** Recomposition entry of a view's content; kind 3 re-enters ShareContentView.Content. */
class ContentDispatchLambda(private val view: Any, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // Setting the lowest bit of changed forces the call to run rather than skip.
            3 -> (view as ShareContentView).Content(composer, changed or 1)
        }
    }
}
