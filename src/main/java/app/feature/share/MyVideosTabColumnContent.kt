/*
 * Draws the header of the my-videos screen as a column: a title bar, an optional tab row tied to
 * the shared pagerState, and a fixed gap below. The back button reuses MyVideosActionFactory with
 * kind 0 to navigate the host up. Tab labels are built in the same order as types.
 */
package app.feature.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import core.PagerTabs
import core.TitleBar
import model.MyVideosPage as ContentType
import model.MyVideosPage
import util.toStableList

class MyVideosTabColumnContent(
    val page: MyVideosPage,
    val types: List<ContentType>,
    val pagerState: PagerState,
    val host: FlowViewModel
) {

    @Composable
    operator fun invoke(
        scope: BoxScope,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Status-bar padding keeps the 40 dp bar below the system bar, with 8 dp of extra
            // space above it.
            TitleBar(
                page.title,
                Modifier
                    .statusBarsPadding()
                    .padding(top = 8.dp)
                    .height(40.dp),
                onBackClick = { MyVideosActionFactory(host, 0)() }
            )
            // The tab row is only shown when there is more than one content type
            if (types.size > 1) {
                PagerTabs(
                    Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                    Alignment.Center,
                    toStableList(
                        types.map {
                            // Each of the four content types maps to a fixed label. Any other
                            // type, such as WatchHistory, gets an empty label but still stays in
                            // the list passed to PagerTabs.
                            when (it) {
                                ContentType.LongVideo -> {
                                    "長視頻"
                                }

                                ContentType.ShortVideo -> {
                                    "短視頻"
                                }

                                ContentType.Manga -> {
                                    "漫畫"
                                }

                                ContentType.Novel -> {
                                    "小說"
                                }

                                else -> {
                                    ""
                                }
                            }
                        }
                    ),
                    pagerState,
                    itemSpacing = 0.dp
                )
            }
            // The 8 dp spacer is added whether or not the tab row appears, so the gap below the
            // header stays the same either way.
            Spacer(Modifier.height(8.dp))
        }
    }
}
