/*
 * Colour constants shared by the app's styles. AccentColor, TextDefaults.textColor,
 * AccountColors.primary and progressFilled all refer to PrimaryColor, and TrailingIconTint refers
 * to LeadingIconTint, so changing the source changes each of them. The gradient ends in
 * ScreenBackgroundColor. The secondary background and the account surface repeat the same literal
 * separately, so they must be edited together to stay equal.
 */
package app.style

import androidx.compose.ui.graphics.Color

val PrimaryColor = Color(0xFFFC4E31)
val AccentColor = PrimaryColor
val BodyTextColor = Color.White
val HintTextColor = Color(0xFF888888)
val TagTextColor = Color(0xFFAAAAAA)
val ScreenBackgroundColor = Color(0xFF121212)
val PrimaryGradientColors = listOf(Color(0xFFFF8A88), Color(0xFFFC413E))
val SecondaryGradientColors = listOf(Color(0xFF555555), Color(0xFF333333))

object TextDefaults {
    val textColor = PrimaryColor
}

object ColorPalette {
    val gradientColors = listOf(Color(0xFF2B1A17), ScreenBackgroundColor)
    val secondaryBackground = Color(0xFF2A2A2A)
}

object AccountColors {
    val primary = PrimaryColor
    val primaryText = Color.White
    val secondary = Color(0xFFAAAAAA)
    val surface = Color(0xFF2A2A2A)
    val hint = Color(0xFF666666)
    val border = Color(0xFF333333)
    val error = Color(0xFFFF3B30)
    val highlight = Color(0xFFFA388D)
    val captionBackground = Color(0x80000000)
    val progressFilled = PrimaryColor
    val progressTrack = Color(0x4DFFFFFF)
    val buttonBackground = Color(0xFF1E1E1E)
    val buttonGradientStart = Color(0xFFFFB36B)
    val buttonGradientSecond = Color(0xFFFF8A3D)
    val buttonGradientThird = Color(0xFFFC6A2B)
    val buttonGradientEnd = Color(0xFFE0501B)
    val LeadingIconTint = Color(0xFF999999)
    val TrailingIconTint = LeadingIconTint
}
