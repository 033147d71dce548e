/*
 * Robolectric tests of the ID card dialog, which is composed in a bare ComponentActivity under the
 * app theme before each test. Native graphics mode gives the saved picture real pixels, so its QR
 * code can be decoded back and compared with the card text passed to the dialog. The second test
 * follows the site link to a VIEW intent, then taps the only clickable node without text to
 * dismiss the dialog.
 */
package ui.idcard

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.feature.scan.frame
import app.feature.scan.waitFor
import app.scanner.CodeAnalyzer
import app.theme.AppThemeProvider
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdCardDialogTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by the dismiss callback passed to the dialog in show.
     */
    private var dismissed = false

    @Before fun show() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
        AppThemeProvider { UiProviderImpl().ProvideIdCardDialog("10001", "ID-CARD-10001") { dismissed = true } }
    }

    @After fun tearDown() = stopKoin()

    @Test fun savesOnePictureWithTheQr() {
        val resolver = shadowOf(app.contentResolver)
        rule.onNodeWithText("截圖保存圖片").performClick()
        waitFor { getTextOfLatestToast() != null }
        assertEquals("圖片已保存到相簿", getTextOfLatestToast())
        assertEquals(1, resolver.insertStatements.count { it.uri == EXTERNAL_CONTENT_URI })
        val saved = app.contentResolver.openInputStream(ContentUris.withAppendedId(EXTERNAL_CONTENT_URI, 1))!!.use(BitmapFactory::decodeStream)
        var code: String? = null
        // code stays null unless the analyzer calls back, and then the assertion below fails.
        CodeAnalyzer { code = it }.analyze(frame(saved))
        assertEquals("ID-CARD-10001", code)
    }

    @Test fun siteLineAndCross() {
        rule.onNodeWithText("https://site.example", substring = true).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://site.example", intent.action to intent.dataString)
        // hasText with an empty substring matches every node that has any text, so this picks the
        // one clickable node without text; onNode fails if several nodes match.
        rule.onNode(hasClickAction() and !hasText("", substring = true)).performClick()
        assertTrue(dismissed)
    }
}
