package ui.idcard

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import androidx.compose.ui.test.*
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.feature.scan.frame
import app.scanner.CodeAnalyzer
import app.theme.AppThemeProvider
import java.io.ByteArrayOutputStream
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdCardDialogTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var dismissed = false

    @Before fun show() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
        AppThemeProvider { UiProviderImpl().ProvideIdCardDialog("10001", "ID-CARD-10001") { dismissed = true } }
    }

    @After fun tearDown() = stopKoin()

    @Test fun savesOnePictureOfTheCardWithTheCredentialQr() {
        val out = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        resolver.registerOutputStream(Uri.parse("$EXTERNAL_CONTENT_URI/1"), out)
        rule.onNodeWithText("截圖保存圖片").performClick()
        rule.waitUntil(10_000) { getTextOfLatestToast() != null }
        assertEquals("圖片已保存到相簿", getTextOfLatestToast())
        assertEquals(1, resolver.insertStatements.count { it.uri == EXTERNAL_CONTENT_URI })
        var code: String? = null
        CodeAnalyzer { code = it }.analyze(frame(BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())))
        assertEquals("ID-CARD-10001", code)
    }

    @Test fun siteLineOpensTheBrowser() {
        rule.onNodeWithText("https://site.example", substring = true).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://site.example", intent.dataString)
    }

    @Test fun crossDismisses() {
        rule.onNode(hasClickAction() and !hasText("", substring = true)).performClick()
        assertTrue(dismissed)
    }
}
