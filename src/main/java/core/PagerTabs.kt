/*
 * Draws titles in a row bound to a PagerState. The selection is read from the pager's current page
 * on each recomposition, and a click only asks the pager to scroll, so the pager stays the one
 * source of the selection.
 */
package core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.style.DarkTabThemeProvider
import kotlinx.coroutines.launch

// A row of tabs bound to a pager: tab i shows and selects page i; the current tab is underlined.
@Composable
fun PagerTabs(modifier: Modifier, alignment: Alignment, titles: List<String>, pagerState: PagerState, itemSpacing: Dp) {
    val style = DarkTabThemeProvider()
    // Clicks run outside composition, so the scroll animation needs a scope that is cancelled when
    // the tabs leave the composition.
    val scope = rememberCoroutineScope()
    Box(modifier, contentAlignment = alignment) {
        Row(horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
            titles.forEachIndexed { index, title ->
                val selected = pagerState.currentPage == index
                Column(
                    Modifier
                        .selectable(selected) { scope.launch { pagerState.animateScrollToPage(index) } }
                        .padding(horizontal = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(title, style = if (selected) style.selectedTextStyle else style.unselectedTextStyle)
                    // Only the selected column holds the 16 by 2 dp underline, so unselected
                    // columns are 2 dp shorter.
                    if (selected) Spacer(Modifier.size(16.dp, 2.dp).background(style.indicatorBrush))
                }
            }
        }
    }
}
