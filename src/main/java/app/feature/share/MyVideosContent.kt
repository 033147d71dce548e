/*
 * Shows the my-videos pages. Four entry composables each pick one paging flow from the shared
 * FlowViewModel and a click mapping: long videos pass the Video itself, while short videos, manga
 * and novels pass an id. PagedItems draws either a placeholder for an empty result or a lazy list
 * of cover-and-title rows. PagingSourceFactory supplies the first page's source through
 * MyVideosActionFactory.
 */
package app.feature.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.data.book.Book
import app.data.preferences.UserPreferences
import app.data.video.Video
import app.theme.VideoCoverThemeProvider
import content.ContentClickHandler
import kotlinx.coroutines.flow.Flow
import org.koin.compose.viewmodel.koinViewModel
import ui.config.LocalConfig
import video.VideoClickHandler

// What FlowViewModel's host members hold: the settings that lead to the preferences' context.
class SearchSettings(val repository: SearchSettingsRepository)
class SearchSettingsRepository(val preferences: UserPreferences)

// Builds the page's first paging source (its long videos), a new one on each call.
class PagingSourceFactory(private val host: FlowViewModel) {
    /**
     * A fresh source per call matters because a paging source cannot be reused once it has been
     * invalidated.
     */
    fun create() = MyVideosActionFactory(host, 1)()
}

// The pages read the FlowViewModel that the my-videos screen created in the same back-stack entry.
@Composable
fun LongVideoContent(modifier: Modifier, onClick: VideoClickHandler) =
    PagedItems(modifier, koinViewModel<FlowViewModel>().smallPageItems) { onClick(it as Video) }

/**
 * Short videos read the small-page extras and pass only the video's id to the click handler.
 */
@Composable
fun ShortVideoContent(modifier: Modifier, onClick: ContentClickHandler) =
    PagedItems(modifier, koinViewModel<FlowViewModel>().smallPageExtras) { onClick((it as Video).id) }

/**
 * Manga and novels read the large-page flows; their items are cast to Book, so any other type
 * throws on click.
 */
@Composable
fun MangaContent(modifier: Modifier, onClick: ContentClickHandler) =
    PagedItems(modifier, koinViewModel<FlowViewModel>().largePageItems) { onClick((it as Book).id) }

@Composable
fun NovelContent(modifier: Modifier, onClick: ContentClickHandler) =
    PagedItems(modifier, koinViewModel<FlowViewModel>().largePageExtras) { onClick((it as Book).id) }

// Titles with a cover placeholder (in the theme's video cover); reading an item near the end makes the pager load the next page.
@Composable
private fun PagedItems(modifier: Modifier, flow: Flow<PagingData<Any>>, onClick: (Any) -> Unit) {
    // Collecting here ties the paging flow to this composition and exposes its items and load
    // states.
    val items = flow.collectAsLazyPagingItems()
    val refresh = items.loadState.refresh
    // The placeholder appears only when nothing is loaded and no refresh is running: an error with
    // zero items shows the no-network image, and a finished empty load shows the empty text.
    // During the first load an empty list is drawn instead.
    if (items.itemCount == 0 && refresh !is LoadState.Loading) {
        Column(modifier, Arrangement.Center, Alignment.CenterHorizontally) {
            if (refresh is LoadState.Error) Image(painterResource(LocalConfig.current.noNetworkImage), null)
            Text(if (refresh is LoadState.Error) "載入失敗" else "沒有內容", color = Color.White)
        }
        return
    }
    LazyColumn(modifier) {
        // Reading items[index] is what lets the pager fetch the next page near the end; null
        // placeholders draw no row.
        items(items.itemCount) { index ->
            items[index]?.let { item ->
                Row(
                    Modifier.fillMaxWidth().clickable { onClick(item) }.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The cover is a fixed 96 by 54 dp grey box inside the theme provider; no
                    // image is loaded.
                    VideoCoverThemeProvider { Box(Modifier.size(96.dp, 54.dp).background(Color.DarkGray)) }
                    // A non-Video item is treated as a Book, so any other type throws here.
                    Text((item as? Video)?.title ?: (item as Book).title, Modifier.padding(start = 8.dp), color = Color.White)
                }
            }
        }
    }
}
