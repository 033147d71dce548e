/*
 * Feeds camera frames of generated QR codes into CodeAnalyzer and checks each outcome: a valid
 * card signs in, while a foreign code and a refused card give error toasts. A denied camera
 * permission shows a notice. frame builds an ImageProxy from a Bitmap through dynamic proxies, and
 * the top-level waitFor polls while idling the main looper.
 */
package app.feature.scan

import android.Manifest.permission.CAMERA
import android.graphics.*
import android.os.Looper
import androidx.camera.core.ImageProxy
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.MainActivity
import app.callback.ScanResultCallback
import app.core.util.ResultHandler
import app.feature.share.ScanState
import app.navigation.AppNavigator
import app.scanner.CodeAnalyzer
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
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

/** A camera frame of a gray image (Y plane from the green channel): the device's stand-in. */
fun frame(bitmap: Bitmap): ImageProxy {
    // Only the luminance plane is built: one byte per pixel from the green channel, with a row
    // stride equal to the width because rows carry no padding.
    val (w, h) = bitmap.width to bitmap.height
    val pixels = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
    // toByte keeps the low eight bits, so a green of 200 becomes -56, the same bits an unsigned Y
    // byte would hold.
    val y = ByteBuffer.wrap(ByteArray(w * h) { Color.green(pixels[it]).toByte() })
    val plane = proxy<ImageProxy.PlaneProxy>(mapOf("getBuffer" to y, "getRowStride" to w))
    return proxy(mapOf("getPlanes" to arrayOf(plane), "getWidth" to w, "getHeight" to h))
}

/**
 * Each call returns the mapped value for the method's name. Any other method returns null, which
 * throws NullPointerException for a primitive return type, so the analyzer may call only the
 * mapped methods.
 */
private inline fun <reified T> proxy(answers: Map<String, Any>) =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answers[m.name] } as T

/**
 * Returns quietly on timeout, leaving the failure to the assertions that follow.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private var signedIn = false

    @After fun tearDown() = stopKoin()

    // A frame with the QR code of text, into the chain the scan screen joins.
    private fun scan(text: String) {
        // The handler's callback marks sign-in; the rest of the chain is built as the scan screen
        // would build it.
        val handler = ResultHandler(rule.activity, MainScope()) { signedIn = true }
        CodeAnalyzer(ScanResultCallback(GlobalContext.get().get(), ScanState(), handler, 8))
            .analyze(frame(QrCodeEncoder.encode(text)))
        // Waits for whichever comes first, a sign-in or any toast.
        waitFor { signedIn || getTextOfLatestToast() != null }
    }

    @Test fun idCardSignsIn() = scan("ID-CARD-10001").also { assertTrue(signedIn) }

    @Test fun otherCode() = scan("https://example.org").also {
        assertEquals("辨識失敗\n這張似乎不是App的專屬身份卡?", getTextOfLatestToast())
    }

    @Test fun refusedSignIn() = scan("ID-CARD-99999").also {
        assertTrue(!signedIn && getTextOfLatestToast().startsWith("錯誤:"))
    }

    @Test fun refusedPermission() {
        rule.waitForIdle()
        rule.runOnUiThread { GlobalContext.get().get<AppNavigator>().navigate(Destination.Scan) }
        rule.waitForIdle()
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(CAMERA, request.requestedPermissions.single())
        // -1 is PackageManager.PERMISSION_DENIED, answering the request that navigating to the
        // scan screen triggered.
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        rule.onNodeWithText("需要相機權限", substring = true).assertExists()
    }
}
