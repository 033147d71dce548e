/*
 * Opens the share page from the my page and checks the invite info, copying and sharing the link,
 * and that a failed refresh keeps the old state. LINK must match the invite link in the backend
 * data. open waits for each label in turn before clicking it, and until idles the main looper so
 * toasts and started activities show up.
 */
package app.feature.share

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.MainActivity
import data.ShareInfo
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import testsupport.Backend

/** The share page, opened from the "my" page, against the backend's replacement. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { Backend.start() }
        const val LINK = "https://site.example/invite/AB12CD"
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = stopKoin()

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun until(check: () -> Boolean) =
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    private fun open() {
        listOf("我的", "分享好友").forEach { waitFor(it); rule.onNodeWithText(it).performClick() }
        waitFor("邀請碼：AB12CD")
    }

    @Test fun pageShowsTheShareInfo() {
        open()
        rule.onNodeWithText("已邀請 3 人，獲得 150 金幣").assertExists()
        // Scrolling to the link text fails if no item in the list holds it.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("分享連結：$LINK"))
    }

    @Test fun copyPutsTheLinkOnTheClipboard() {
        open()
        rule.onNodeWithText("複製連結").performScrollTo().performClick()
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)
        assertEquals(LINK, clipboard!!.primaryClip!!.getItemAt(0).text)
        until { getTextOfLatestToast() == "已複製分享連結" }
    }

    @Test fun shareSendsTheLink() {
        open()
        rule.onNodeWithText("分享").performScrollTo().performClick()
        var started: Intent? = null
        // The assignment inside the lambda keeps the started intent for the checks after the wait.
        until { started = shadowOf(rule.activity).nextStartedActivity; started != null }
        // A chooser wraps the actual ACTION_SEND intent, which carries the link as its text.
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to LINK, send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun failedRefreshLeavesTheState() {
        val koin = GlobalContext.get()
        val viewModel = ShareViewModel(koin.get(), koin.get())
        // A distinct instance, so assertSame shows that the failed refresh replaced nothing.
        val old = ShareInfo("old", "OLD", 0, 0)
        viewModel.mutableState.value = old
        // Stopping the backend makes the refresh fail; finally restarts it for the remaining
        // tests.
        Backend.stop()
        try {
            runBlocking { ShareRefreshLambda(viewModel, null).invoke(this) }
        } finally {
            Backend.start()
        }
        assertSame(old, viewModel.state.value)
    }
}
