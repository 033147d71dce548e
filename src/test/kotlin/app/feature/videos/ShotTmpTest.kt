package app.feature.videos

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.MainActivity
import navigation.AppNavigator
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import route.Destination
import testsupport.Backend
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShotTmpTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    @After fun tearDown() = stopKoin()
    private fun shot(n: String) { File("/tmp/C-$n.png").outputStream().use { rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) } }
    private fun waitFor(t: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(t)).fetchSemanticsNodes().isNotEmpty() }
    @Test fun shots() {
        val nav = GlobalContext.get().get<AppNavigator>()
        rule.waitUntil(10_000) { nav.controller?.currentDestination != null }
        rule.runOnUiThread { nav.navigate(Destination.MyVideos("history")) }
        waitFor("長片1"); shot("history")
        rule.onNodeWithText("漫畫").performClick(); waitFor("漫畫1"); rule.onNodeWithText("漫畫1").performClick()
        waitFor("第1話"); shot("chapters"); rule.onNodeWithText("第1話").performClick(); waitFor("漫畫1 第1話的內容。"); shot("reader")
        rule.runOnUiThread { nav.navigate(Destination.Video("v3")) }
        waitFor("長片3"); rule.mainClock.advanceTimeBy(500); shot("video")
    }
    companion object { @BeforeClass @JvmStatic fun start() { Backend.start() } }
}
