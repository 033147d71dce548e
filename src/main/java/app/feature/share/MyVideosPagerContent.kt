/*
 * Renders one pager page. The page index selects a content type from tabs, and that type decides
 * which full-size content composable is drawn and which click handler it receives.
 */
package app.feature.share

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import content.ContentClickHandler
import model.MyVideosPage as ContentType
import video.VideoClickHandler

// Page content of the "my videos" pager, one page per content type.
class MyVideosPagerContent(
    val tabs: List<ContentType>,
    val onLongVideoClick: VideoClickHandler,
    val onShortVideoClick: ContentClickHandler,
    val onMangaClick: ContentClickHandler,
    val onNovelClick: ContentClickHandler
) {

    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // The page index must be inside tabs, or the lookup throws. Any type other than the four
        // handled here, such as WatchHistory, draws an empty page.
        when (tabs[page]) {
            ContentType.LongVideo -> {
                LongVideoContent(Modifier.fillMaxSize(), onLongVideoClick)
            }

            ContentType.ShortVideo -> {
                ShortVideoContent(Modifier.fillMaxSize(), onShortVideoClick)
            }

            ContentType.Manga -> {
                MangaContent(Modifier.fillMaxSize(), onMangaClick)
            }

            ContentType.Novel -> {
                NovelContent(Modifier.fillMaxSize(), onNovelClick)
            }

            else -> {}
        }
    }
}
