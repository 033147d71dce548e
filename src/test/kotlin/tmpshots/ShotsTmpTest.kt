package tmpshots

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.*
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.MainActivity
import app.domain.SignInUseCase
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.Backend
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShotsTmpTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    @After fun tearDown() = stopKoin()

    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    private fun click(text: String) { waitFor(text); rule.onAllNodesWithText(text)[0].performClick() }
    private fun signIn() = runBlocking { GlobalContext.get().get<SignInUseCase>()("ID-CARD-10001") }
    private fun settle() { repeat(5) { shadowOf(Looper.getMainLooper()).idle(); rule.waitForIdle(); Thread.sleep(50) } }

    private fun shot(name: String) {
        settle()
        val roots = rule.onAllNodes(isRoot())
        val n = roots.fetchSemanticsNodes().size
        for (i in 0 until n) {
            val f = File("/tmp/shots/$name" + (if (n > 1) "_root$i" else "") + ".png")
            try {
                f.outputStream().use { roots[i].captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("SHOT ${f.path}")
            } catch (e: Throwable) { println("SHOT FAILED ${f.path}: $e") }
        }
        val texts = rule.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty() }.map { it.text }
        println("TEXTS $name: $texts")
    }

    private fun attempt(label: String, block: () -> Unit) {
        try { block() } catch (e: Throwable) { println("STEP FAILED $label: $e"); try { shot("FAILED_$label") } catch (_: Throwable) {} }
    }

    @Test fun a_mainSignedOut() {
        waitFor("應用中心")
        shot("01_main")
        attempt("account_signed_out") { click("我的"); waitFor("觀看紀錄"); shot("02_account_signed_out") }
    }

    @Test fun b_accountSettingsDialogs() {
        signIn()
        waitFor("應用中心")
        click("我的"); waitFor("測試用戶"); shot("03_account")
        click("系統設置"); waitFor("清除缓存"); shot("04_settings")
        attempt("idcard") { click("帐号凭证"); waitFor("身份卡"); shot("05_idcard"); Espresso_back() }
        attempt("update") { waitFor("当前版本号"); click("当前版本号"); waitFor("立即更新"); shot("06_update"); click("稍後再說") }
        attempt("referral") { click("输入推荐码"); waitFor("确定"); shot("07_referral") }
    }

    private fun Espresso_back() { rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }; settle() }

    @Test fun c_historyMangaVideo() {
        signIn()
        click("我的"); click("觀看紀錄"); waitFor("長片1"); shot("08_history")
        attempt("history_tabs") { click("短視頻"); waitFor("短片1"); shot("09_history_short") }
        attempt("manga") { click("漫畫"); waitFor("漫畫1"); shot("10_history_manga"); click("漫畫1"); waitFor("第1話"); shot("11_manga_chapters"); click("第1話"); waitFor("漫畫1 第1話的內容。"); shot("12_manga_chapter_open") }
    }

    @Test fun d_favourites() {
        signIn()
        click("我的"); click("我的收藏"); waitFor("長片10"); shot("13_favourites")
        attempt("novel") { click("小說"); waitFor("小說2"); shot("14_favourites_novel") }
    }

    @Test fun e_video() {
        signIn()
        click("我的"); click("觀看紀錄"); click("長片2"); settle(); Thread.sleep(500); shot("15_video")
    }

    @Test fun f_game() {
        click("遊戲"); settle(); shot("16_game")
        click("充值"); waitFor("銀行卡 (100-50000)"); shot("17_deposit_sheet")
        click("電子錢包 (50-20000)"); waitFor("支付方式：電子錢包"); shot("18_deposit_form")
        attempt("pay_error") { click("支付"); waitFor("請輸入 50-20000 的金額"); shot("19_deposit_error") }
    }

    @Test fun g_share() {
        click("我的"); click("分享好友"); waitFor("邀請碼：AB12CD"); shot("20_share")
    }

    companion object {
        @BeforeClass @JvmStatic fun start() { Backend.start() }
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }
}
