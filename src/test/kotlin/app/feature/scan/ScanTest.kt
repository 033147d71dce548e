package app.feature.scan

import android.Manifest.permission.CAMERA
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.MainActivity
import app.callback.ScanResultCallback
import app.core.util.ResultHandler
import app.data.preferences.SessionStore
import app.feature.share.ScanState
import app.navigation.AppNavigator
import app.scanner.CodeAnalyzer
import kotlinx.coroutines.MainScope
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import qr.QrCodeEncoder
import route.Destination
import testsupport.Backend

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() = Backend.stop()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val koin get() = GlobalContext.get()
    private var signedIn = false

    @After fun tearDown() = stopKoin()

    /** Feeds CodeAnalyzer a frame with the QR code of text, joined as the scan screen joins it. */
    private fun scan(text: String) {
        val handler = ResultHandler(rule.activity, MainScope()) { signedIn = true }
        CodeAnalyzer(ScanResultCallback(koin.get(), ScanState(), handler, 8)).analyze(frame(QrCodeEncoder.encode(text)))
    }

    private fun previews(v: View): Int =
        (if (v is PreviewView) 1 else 0) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { previews(g.getChildAt(it)) } } ?: 0)

    private fun openScan() = rule.runOnUiThread { koin.get<AppNavigator>().navigate(Destination.Scan) }

    @Test fun idCardSignsIn() {
        scan("ID-CARD-10001")
        rule.waitUntil(10_000) { signedIn }
        assertNotNull(koin.get<SessionStore>().token.value)
    }

    @Test fun otherCodeIsNotRecognized() {
        scan("https://example.org")
        rule.waitUntil(10_000) { getTextOfLatestToast() != null }
        assertEquals("辨識失敗\n這張似乎不是App的專屬身份卡?", getTextOfLatestToast())
    }

    @Test fun refusedSignInShowsTheError() {
        scan("ID-CARD-99999")
        rule.waitUntil(10_000) { getTextOfLatestToast() != null }
        assertTrue(getTextOfLatestToast().startsWith("錯誤:"))
        assertFalse(signedIn)
    }

    @Test fun refusedPermissionBindsNoCamera() {
        openScan()
        rule.waitForIdle()
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(CAMERA, request.requestedPermissions.single())
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        rule.onNodeWithText("需要相機權限", substring = true).assertExists()
        assertEquals(0, previews(rule.activity.window.decorView))
    }

    @Test fun grantedPermissionShowsThePreview() {
        shadowOf(rule.activity.application).grantPermissions(CAMERA)
        openScan()
        rule.waitUntil(10_000) { previews(rule.activity.window.decorView) == 1 }
    }
}
