/*
 * Draws a list item by kind, and only kind 1 draws anything: the theme's header icon centred over
 * a background image scaled to full width. The same modifier is applied to both the box and the
 * background image. The theme local must hold a ShareScreenThemeData, otherwise the cast fails.
 */
package app.ui.component

import account.theme.LocalShareScreenThemeData
import account.theme.ShareScreenThemeData
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** Full-width list items; kind 1 is the share page's header. */
class FullWidthItem(private val modifier: Modifier, private val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            1 -> {
                val theme = LocalShareScreenThemeData.current as ShareScreenThemeData
                Box(modifier, contentAlignment = Alignment.Center) {
                    Image(painterResource(theme.cententHeaderBg), null, modifier, contentScale = ContentScale.FillWidth)
                    Image(painterResource(theme.cententHeaderIcon), null)
                }
            }
        }
    }
}
