/*
 * Launches MainActivity against testsupport.Backend and checks the five bottom-bar labels and
 * switching to the discover page. It also prints every visible text and saves a PNG screenshot of
 * the root. A second test checks navRouteMapper: a page's custom icon set is kept, and a page
 * without one gets the default game icons and the /game deep link.
 */
package app.ui.screen

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import app.MainActivity
import app.R
import bottomnav.BottomNavIconSet
import bottomnav.BottomNavPage
import bottomnav.DrawableResId
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.Backend
import java.io.File

/** Starts the app as its launcher does; also the README's start command (it prints and saves the screen). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startsWithTheBottomBarAndSwitchesPages() {
        val labels = listOf("首頁", "遊戲", "發現", "我的", "應用中心")
        waitFor("應用中心")
        labels.forEach { assertTrue(it, rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty()) }
        // An empty substring matches every node with text; the unmerged tree keeps each text
        // separate instead of merging it into its parent.
        val texts = rule.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        println("SCREEN TEXTS: $texts")
        // mkdirs creates target/screenshots if it is missing, so the write does not fail when the
        // folder is absent.
        val shot = File("target/screenshots/main.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality of 100 has no effect.
        shot.outputStream().use { rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT ${shot.absolutePath}")
        // The home page shows its name above the bar; the discover page replaces it.
        assertEquals(2, rule.onAllNodesWithText("首頁").fetchSemanticsNodes().size)
        rule.onAllNodesWithText("發現")[0].performClick()
        // Waits for the discover label to appear twice, in the bar and as the page title, before
        // checking that the home title is gone.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("發現").fetchSemanticsNodes().size == 2 }
        assertEquals(1, rule.onAllNodesWithText("首頁").fetchSemanticsNodes().size)
    }

    @Test
    fun customIconSetWinsOverTheDefault() {
        val custom = BottomNavIconSet(DrawableResId(R.drawable.ic_search), DrawableResId(R.drawable.ic_filter))
        // A custom icon set passed to the page comes through unchanged.
        assertEquals(custom, navRouteMapper(BottomNavPage.GameFeed(custom)).iconSet)
        val default = navRouteMapper(BottomNavPage.GameFeed()).iconSet
        assertEquals(DrawableResId(R.drawable.ic_bottom_nav_game_active), default.active)
        assertEquals("/game", navRouteMapper(BottomNavPage.GameFeed()).deepLinkPath)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Backend.start() }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop()
    }
}
