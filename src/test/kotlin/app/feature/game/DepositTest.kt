/*
 * Opens the game page's deposit sheet in MainActivity against testsupport.Backend. The tests check
 * the channel list, amount validation, the unpaid outcome, and the focus and layout of the amount
 * field. openForm picks the e-wallet channel, whose 50 to 20000 range the error message repeats.
 * Koin is stopped after every test.
 */
package app.feature.game

import android.os.Looper
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.MainActivity
import org.junit.*
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import testsupport.Backend

/** The game page's deposit against the backend's replacement (two channels, billing unpaid). */
@RunWith(RobolectricTestRunner::class)
class DepositTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { Backend.start() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = stopKoin()

    private fun click(text: String) {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithText fails when several nodes match, so each label clicked here must be unique
        // on screen.
        rule.onNodeWithText(text).performClick()
    }

    private fun openForm() {
        click("遊戲")
        click("充值")
        click("電子錢包 (50-20000)")
        rule.onNodeWithText("支付方式：電子錢包").assertIsDisplayed()
    }

    @Test fun sheetOpensWithTheChannels() {
        click("遊戲")
        click("充值")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("銀行卡 (100-50000)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("銀行卡 (100-50000)").assertIsDisplayed()
        rule.onNodeWithText("電子錢包 (50-20000)").assertIsDisplayed()
    }

    /**
     * An empty amount and 20, below the 50 minimum, both keep the error shown; idling the looper
     * before checking that no toast appeared confirms no payment outcome was reported.
     */
    @Test fun emptyOrInvalidAmountShowsTheErrorAndSendsNothing() {
        openForm()
        click("支付")
        rule.onNodeWithText("請輸入 50-20000 的金額").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("20")
        click("支付")
        rule.onNodeWithText("請輸入 50-20000 的金額").assertExists()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(getTextOfLatestToast())
    }

    @Test fun paymentEndsUnpaid() {
        openForm()
        rule.onNode(hasSetTextAction()).performTextInput("100")
        click("支付")
        // 100 lies inside the range, so the request goes out; the backend data leaves the bill
        // unpaid, which shows as a toast.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); getTextOfLatestToast() == "支付未完成" }
    }

    @Test fun nextMovesFocusDown() {
        openForm()
        val field = rule.onNode(hasSetTextAction())
        field.performClick().assertIsFocused()
        // The Next IME action moves focus off the field onto the pay button below it.
        field.performImeAction()
        field.assertIsNotFocused()
        rule.onNodeWithText("支付").assertIsFocused()
    }

    @Test fun amountFieldIsOutlinedWithTheLabelOnItsBorder() {
        openForm()
        val field = rule.onNode(hasSetTextAction()).performClick()
        val label = rule.onNodeWithText("金額", useUnmergedTree = true).getUnclippedBoundsInRoot()
        // An outlined field draws its label on the top border, so the label's top lies above the
        // top of the field's bounds.
        assertTrue(label.top < field.getUnclippedBoundsInRoot().top)
    }
}
