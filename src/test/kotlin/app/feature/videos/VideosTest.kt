/*
 * Exercises the my-videos screens in MainActivity against a backend started from the sample data
 * plus 100 watched short videos. It covers the history and favourite lists and their row counts,
 * tab hiding, paging on scroll, opening a manga chapter and the video player's fullscreen toggle.
 * open waits for the nav controller to have a destination, then navigates on the UI thread. list
 * takes the last scrollable list in the tree as the visible page, and rows reads its
 * CollectionInfo row count. Koin is stopped after every test, so the navigator is looked up anew
 * on each use.
 */
package app.feature.videos

import android.content.pm.ActivityInfo
import android.view.WindowInsets
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.MainActivity
import app.content.ChapterLoader
import app.data.chapter.Chapter
import app.data.chapter.ChapterId
import app.feature.share.CameraOrChapterLambda
import app.reader.ReaderController
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import preferences.dataStore
import route.Destination
import testsupport.Backend
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private val navigator get() = GlobalContext.get().get<AppNavigator>()

    private fun open(destination: Destination) {
        // Waits until the navigation graph has a current destination before navigating.
        rule.waitUntil(10_000) { navigator.controller?.currentDestination != null }
        rule.runOnUiThread { navigator.navigate(destination) }
    }

    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) = waitFor(text).also { rule.onNodeWithText(text).performClick() }

    // The visible page's list and how many items it holds.
    private fun list() = rule.onAllNodes(hasScrollToIndexAction()).onLast()

    /**
     * The list's declared item count, which grows as pages load.
     */
    private fun rows() = list().fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].rowCount

    @Test
    fun historyListsWatchedAndFavouritesFavouritedThenBackGoesUp() {
        open(Destination.MyVideos("history"))
        waitFor("長片1")
        listOf("觀看紀錄", "長視頻", "短視頻", "漫畫", "小說").forEach { rule.onNodeWithText(it).assertExists() }
        // 13 rows for 長片1 to 長片13; scrolling reaches the 13th, and no 14th exists.
        assertEquals(13, rows())
        list().performScrollToNode(hasText("長片13"))
        rule.onNodeWithText("長片14").assertDoesNotExist()
        rule.onNodeWithContentDescription("返回").performClick()
        rule.waitUntil(5_000) { navigator.controller?.currentDestination?.route != "my-videos/{page}" }
        // Favourites start at 長片10 and run to 長片20, which makes 11 rows.
        open(Destination.MyVideos("favorites"))
        waitFor("長片10")
        rule.onNodeWithText("長片9").assertDoesNotExist()
        assertEquals(11, rows())
        list().performScrollToNode(hasText("長片20"))
        rule.onNodeWithText("長片21").assertDoesNotExist()
    }

    @Test
    fun oneTypeHidesTheTabs() {
        val key = stringPreferencesKey("search_module_content_types")
        // With only Novel enabled the type tabs disappear; finally writes an empty string back so
        // later tests see the setting reset.
        runBlocking { rule.activity.dataStore.edit { it[key] = "Novel" } }
        try {
            open(Destination.MyVideos("history"))
            waitFor("小說1")
            rule.onNodeWithText("長視頻").assertDoesNotExist()
        } finally {
            runBlocking { rule.activity.dataStore.edit { it[key] = "" } }
        }
    }

    @Test
    fun scrollingLoadsTheNextPage() {
        open(Destination.MyVideos("history"))
        tap("短視頻")
        waitFor("短片x1")
        // The first load holds 90 of the 102 watched short videos; scrolling to index 89 reaches
        // its end and triggers the next page.
        assertEquals(90, rows())
        list().performScrollToIndex(89)
        rule.waitUntil(10_000) {
            // Repeated inside the wait because index 101 exists only once the next page has been
            // appended.
            list().performScrollToIndex(101)
            rule.onAllNodes(hasText("短片x100")).fetchSemanticsNodes().isNotEmpty()
        }
        // 102 rows: the 100 added videos plus the two that the sample data already marks as
        // watched.
        assertEquals(102, rows())
    }

    @Test
    fun aChapterOpensWithItsText() {
        open(Destination.MyVideos("history"))
        // Each label is tapped in order: the comics tab, the first manga, then its first chapter.
        listOf("漫畫", "漫畫1", "第1話").forEach(::tap)
        waitFor("漫畫1 第1話的內容。")
    }

    @Test
    fun anEmptyChapterListOpensNothing() = runBlocking {
        val loader = ChapterLoader(GlobalContext.get().get())
        val empty = ReaderController()
        val filled = ReaderController()
        // coroutineScope returns only after any work the lambdas launch in it finishes, so both
        // texts are final when checked.
        coroutineScope {
            CameraOrChapterLambda(emptyList<Chapter>(), this, empty, loader, "m1")(ChapterId("c1"))
            CameraOrChapterLambda(listOf(Chapter("c1", "第1話")), this, filled, loader, "m1")(ChapterId("c1"))
        }
        // An empty chapter list opens nothing, leaving the reader's text null.
        assertNull(empty.text)
        assertEquals("漫畫1 第1話的內容。", filled.text)
    }

    private fun barsVisible() =
        rule.activity.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.systemBars() != 0

    @Test
    fun theVideoScreenShowsTheTitleAndPreparesThePlayer() {
        open(Destination.MyVideos("history"))
        tap("長片2")
        val player = GlobalContext.get().get<ExoPlayer>()
        rule.waitUntil(10_000) { player.currentMediaItem != null }
        rule.onNodeWithText("長片2").assertExists()
        assertEquals("https://media.example/v2.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
        // Accepts either a player that has left the idle state or one that reported an error while
        // loading.
        assertTrue(player.playbackState != Player.STATE_IDLE || player.playerError != null)
        assertTrue(barsVisible())
        // Each tap on the player toggles fullscreen: landscape with the bars hidden, then back to
        // unspecified orientation with the bars shown.
        rule.onNodeWithContentDescription("播放器").performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, rule.activity.requestedOrientation)
        assertFalse(barsVisible())
        rule.onNodeWithContentDescription("播放器").performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, rule.activity.requestedOrientation)
        assertTrue(barsVisible())
    }

    companion object {
        // The sample data plus 100 watched short videos, more than the first page holds.
        @BeforeClass @JvmStatic
        fun startBackend() {
            val data = JSONObject(File("stubs/data.json").readText())
            // Each added entry is marked watched and has ids x1 to x100, so all 100 appear in the
            // history.
            for (i in 1..100) data.getJSONArray("short-videos").put(JSONObject().put("id", "x$i").put("title", "短片x$i").put("url", "https://media.example/x$i.mp4").put("watched", true))
            Backend.start(File.createTempFile("data", ".json").apply { writeText(data.toString()) })
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop()
    }
}
