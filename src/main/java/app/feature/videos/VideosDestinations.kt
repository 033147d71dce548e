/*
 * Adds the video-related routes to the navigation graph, plus the Koin module those routes draw
 * on. The my-videos route maps its page argument to a MyVideosPage and shows tabs over a pager of
 * content types from FlowViewModel. The video route loads one video and provides it through
 * LocalVideo to the video scaffold. The chapters route lists a book's chapters, and once a chapter
 * opens it shows ReaderController's text instead of the list. Load failures become null or an
 * empty list rather than exceptions.
 */
package app.feature.videos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.content.ChapterLoader
import app.data.chapter.Chapter
import app.data.chapter.ChapterId
import app.data.chapter.ChapterRepository
import app.data.video.Video
import app.data.video.VideoRepository
import app.feature.share.CameraOrChapterLambda
import app.feature.share.FlowViewModel
import app.feature.share.MyVideosPagerContent
import app.feature.share.MyVideosTabColumnContent
import app.reader.ReaderController
import app.ui.screen.VideoScreenLambda
import content.ContentClickHandler
import core.BackgroundContainer
import core.TitleBar
import kotlinx.coroutines.flow.Flow
import model.ContentType
import model.MyVideosPage
import navigation.AppNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.dsl.onClose
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import player.LocalVideo
import route.Destination
import theme.LocalThemeStyles
import video.VideoClickHandler

val videosModule = module {
    // FlowViewModel's first argument comes from the parameters given at injection, which is the
    // page in MyVideosScreen. The other eight come from Koin.
    viewModel { params -> FlowViewModel(params.get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // One ExoPlayer is shared app-wide, and onClose releases it when Koin closes the definition.
    single { ExoPlayer.Builder(androidContext()).build() } onClose { it?.release() }
    // These are factory definitions, so each injection gets its own ReaderController and
    // ChapterLoader.
    factory { ReaderController() }
    factory { ChapterLoader(get()) }
}

fun NavGraphBuilder.videosDestinations() {
    composable("my-videos/{page}") {
        // Any page value other than "history", including a missing one, opens Favorites.
        MyVideosScreen(if (it.arguments?.getString("page") == "history") MyVideosPage.WatchHistory else MyVideosPage.Favorites)
    }
    composable("video/{id}") {
        // A missing id becomes an empty string and is still requested.
        val id = it.arguments?.getString("id").orEmpty()
        val repository: VideoRepository = koinInject()
        // Keyed on id, so the video is refetched when the id changes. LocalVideo gets null while
        // loading and when the request throws.
        val video by produceState<Video?>(null, id) { value = runCatching { repository.video(id) }.getOrNull() }
        CompositionLocalProvider(LocalVideo provides video) { Scaffold(content = VideoScreenLambda) }
    }
    // The type segment is not read. Only bookId reaches ChapterScreen, and it is empty if missing.
    composable("chapters/{type}/{bookId}") { ChapterScreen(it.arguments?.getString("bookId").orEmpty()) }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun MyVideosScreen(page: MyVideosPage) {
    // parametersOf(page) supplies FlowViewModel's first constructor argument.
    val viewModel: FlowViewModel = koinViewModel { parametersOf(page) }
    val navigator: AppNavigator = koinInject()
    // contentTypes must hold a Flow of content-type lists. Until the first list arrives, the
    // screen composes nothing.
    val types = (viewModel.contentTypes.value as Flow<List<ContentType>>).collectAsState(null).value ?: return
    // The page count is read from the current types list each time the pager asks for it.
    val pagerState = rememberPagerState { types.size }
    // Makes a click handler for one content type. For example, chapters("manga") navigates to
    // Destination.Chapters("manga", it), where `it` is the value the handler passes.
    val chapters = { type: String -> ContentClickHandler(navigator) { Destination.Chapters(type, it) } }
    val pages = MyVideosPagerContent(
        types, VideoClickHandler(navigator), ContentClickHandler(navigator) { Destination.Video(it) },
        chapters("manga"), chapters("novel")
    )
    BackgroundContainer(LocalThemeStyles.current.screenBackground, Modifier.fillMaxSize()) {
        Column {
            // The tab column receives the same pagerState that the pager below uses.
            Box { MyVideosTabColumnContent(page, types, pagerState, viewModel)(this) }
            // weight(1f) gives the pager all the height left under the tabs.
            HorizontalPager(pagerState, Modifier.weight(1f)) { pages(this, it) }
        }
    }
}

// A book's chapters; a click opens the chapter and the reader's text replaces the list.
@Composable
private fun ChapterScreen(bookId: String) {
    val repository: ChapterRepository = koinInject()
    val reader: ReaderController = koinInject()
    val loader: ChapterLoader = koinInject()
    val navigator: AppNavigator = koinInject()
    val scope = rememberCoroutineScope()
    // The list is null while loading. A failed request becomes an empty list, which shows the
    // no-content text.
    val chapters = produceState<List<Chapter>?>(null, bookId) {
        value = runCatching { repository.chapters(bookId) }.getOrDefault(emptyList())
    }.value
    BackgroundContainer(LocalThemeStyles.current.screenBackground, Modifier.fillMaxSize()) {
        Column {
            TitleBar("章節", onBackClick = navigator::navigateUp)
            LazyColumn(contentPadding = PaddingValues(16.dp)) {
                // An opened chapter's text takes priority over the list. An empty list shows the
                // no-content text. While chapters are still null, the list gets no items.
                val text = reader.text ?: if (chapters?.isEmpty() == true) "沒有內容" else null
                if (text != null) item { Text(text, color = Color.White) }
                else items(chapters.orEmpty()) { chapter ->
                    Text(chapter.title, Modifier.fillMaxWidth().clickable {
                        // chapters is non-null here because items exist only once the list has
                        // loaded. The handler gets the list, the screen's coroutine scope, the
                        // reader and the loader, keyed by the clicked chapter's id.
                        CameraOrChapterLambda(chapters!!, scope, reader, loader, bookId)(ChapterId(chapter.id))
                    }.padding(vertical = 16.dp), color = Color.White)
                }
            }
        }
    }
}
