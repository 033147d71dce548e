/*
 * Holds setting-screen theme values for status icons, background, ID card, button and body text.
 */
package account.theme

import androidx.compose.ui.graphics.Color
import app.core.ui.BackgroundStyle
import app.core.ui.ButtonStyle

/**
 * Every field has a default, so the no-argument constructor works.
 */
data class SettingScreenThemeData(
    val darkStatusIcons: Boolean? = null,
    val background: BackgroundStyle? = null,
    val idCardBackground: Int = 0,
    val saveIdCardButtonStyle: ButtonStyle? = null,
    val bodyTextColor: Color = Color.Black

)
