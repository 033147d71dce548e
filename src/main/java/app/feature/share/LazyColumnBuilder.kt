/*
 * Fills a lazy list with four items in a fixed order: a full-width item, a static item, an actions
 * item and a footer. Actions bound to the shared screen state are built on each invoke.
 */
package app.feature.share

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.ui.component.FullWidthItem

class LazyColumnBuilder(
    private val state: ShareScreenState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val modifier = Modifier.fillMaxWidth()
        scope.item { FullWidthItem(modifier, 1)(this) }
        scope.item(content = ShareListItems.staticItem)
        // Action 0 is shared by the actions item and the footer, and action 1 goes only to the
        // actions item.
        val firstAction = ShareStateAction(state, 0)
        val secondAction = ShareStateAction(state, 1)
        scope.item { ShareActionsItem(secondAction, firstAction)(this) }
        scope.item { ShareFooterItem(firstAction)(this) }
    }
}
