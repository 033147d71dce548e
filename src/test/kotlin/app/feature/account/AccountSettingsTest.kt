/*
 * Drives the my page and settings screen of MainActivity through Compose semantics against
 * testsupport.Backend. AppTest supplies the activity rule and helpers: text waits of up to ten
 * seconds, clicks on the first match, a direct sign-in through SignInUseCase, and looper-idling
 * polls for effects outside composition. AccountSettingsTest uses the stock backend data.
 * SameVersionTest restarts the backend with a copy whose referral is off and whose latest version
 * code is lowered. Koin is stopped after every test.
 */
package app.feature.account

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.MainActivity
import app.domain.SignInUseCase
import app.feature.share.DepositStateHolder
import app.feature.share.SettingActionHandler
import app.navigation.AppNavigator
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import profile.ProfileViewModel
import testsupport.Backend
import update.VersionViewModel
import java.io.File

/** The "my" page and the settings screen as the app shows them, against the backend's replacement. */
abstract class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    val app: Application = ApplicationProvider.getApplicationContext()
    val koin get() = GlobalContext.get()

    @After fun tearDown() = stopKoin()

    fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Takes the first match because a label can appear more than once on screen.
     */
    fun click(text: String) { waitFor(text); rule.onAllNodesWithText(text)[0].performClick() }
    /**
     * Signs in directly with the card code, skipping the scan screen.
     */
    fun signIn() = runBlocking { koin.get<SignInUseCase>()("ID-CARD-10001") }
    fun openSettings() { signIn(); click("我的"); click("系統設置"); waitFor("清除缓存") }
    /**
     * Idling the main looper on each poll lets posted work such as toasts and navigation run
     * before the check.
     */
    fun until(check: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); check() }
}

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : AppTest() {
    @Test fun accountPageLeadsToSettingsWhoseRowsWork() {
        signIn()
        click("我的")
        waitFor("測試用戶")
        rule.onNodeWithText("ID: 10001").assertExists()
        click("系統設置")
        listOf("系统设置", "帐号凭证", "找回帐号", "观看纪录", "v1.0.0").forEach(::waitFor)
        // Without FLAG_DEBUGGABLE the debug row stays hidden; settingActionHandlerBranches sets
        // the flag to show it.
        rule.onNodeWithText("DEBUG BUILD").assertDoesNotExist()
        click("输入推荐码")
        rule.onNode(hasSetTextAction()).performTextInput("ABCD1234")
        click("确定")
        // The referral dialog closing, then the entered code showing in its row, confirms the code
        // was accepted.
        until { rule.onAllNodesWithText("输入推荐码").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("ABCD1234").assertExists()
        rule.onNodeWithText("推荐码").assertExists()
        click("当前版本号")
        click("立即更新")
        // The update button starts an activity whose data is the download link from the backend
        // data.
        assertEquals("https://site.example/app.apk", shadowOf(app).nextStartedActivity.dataString)
        click("稍後再說")
        // Dismissing with the later button closes the new-version dialog.
        rule.onNodeWithText("發現新版本 v2.0.0").assertDoesNotExist()
        rule.onNodeWithContentDescription("返回").performClick()
        click("系統設置")
        click("帐号凭证")
        waitFor("身份卡")
    }

    @Test fun signedOutPageOffersTheScan() {
        click("我的")
        click("掃描身分卡找回帳號")
        // While signed out, the scan entry navigates to the scan route.
        until { koin.get<AppNavigator>().controller?.currentDestination?.route == "scan" }
    }

    @Test fun clearCacheOnlyOnConfirm() {
        val file = File(app.cacheDir, "cached").apply { writeText("x") }
        openSettings()
        click("清除缓存")
        click("取消")
        rule.onNodeWithText("确定清除缓存?").assertDoesNotExist()
        // Cancel leaves the cached file in place; only confirming empties the cache directory.
        assertTrue(file.exists())
        click("清除缓存")
        click("确定")
        until { app.cacheDir.list()!!.isEmpty() }
    }

    @Test fun settingActionHandlerBranches() {
        // Set before the settings screen opens, so the debug row is composed.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        openSettings()
        waitFor("DEBUG BUILD")
        val holder = koin.get<DepositStateHolder>()
        val version = koin.get<VersionViewModel>()
        // Outcomes by argument: this call navigates to version-info, the next shows the version
        // dialog, a true first argument clears both profile dialog flags, and the last call
        // navigates to settings.
        SettingActionHandler(false, holder, false, version, 0)()
        until { koin.get<AppNavigator>().controller?.currentDestination?.route == "version-info" }
        SettingActionHandler(false, holder, true, version, 0)()
        until { version.versionDialogVisible.value }
        val profile = ProfileViewModel().apply { dialogShown.value = true; promptShown.value = true }
        SettingActionHandler(true, profile, true, version, 1)()
        assertFalse(profile.dialogShown.value || profile.promptShown.value)
        SettingActionHandler(false, profile, false, version, 1)()
        until { koin.get<AppNavigator>().controller?.currentDestination?.route == "settings" }
    }

    companion object {
        @BeforeClass @JvmStatic fun start() { Backend.start() }
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }
}

/** A backend whose referral is off and whose latest version is the installed one. */
@RunWith(RobolectricTestRunner::class)
class SameVersionTest : AppTest() {
    @Test fun referralHiddenAndNoUpdate() {
        openSettings()
        click("当前版本号")
        // The first tap only shows the up-to-date toast; the second tap opens the version info
        // screen.
        until { getTextOfLatestToast() == "已是最新版本" }
        rule.onNodeWithText("输入推荐码").assertDoesNotExist()
        click("当前版本号")
        waitFor("版本信息")
    }

    companion object {
        @BeforeClass @JvmStatic fun start() {
            // The replacement depends on the exact spacing in stubs/data.json: if the text
            // differs, nothing is replaced and the stock data runs with no warning.
            val data = File("stubs/data.json").readText().replace("\"enabled\":true", "\"enabled\":false")
            // Lowering versionCode from 200 to 100 makes the latest version match the installed
            // one, so tapping the version row gives a toast instead of the update dialog.
            Backend.start(File.createTempFile("data", ".json").apply { writeText(data.replace("\"versionCode\":200", "\"versionCode\":100")) })
        }
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }
}
