package app.theme2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.core.ui.BackgroundStyle
import app.core.ui.BorderSpec
import app.core.ui.ButtonStyle

/** Style of the account (sign-in / sign-up) forms, in ThemeDefaults.defaultTheme's order. */
data class AccountFormStyle(
    val textAlignCenter: Boolean = false,
    val countryCodeBackground: BackgroundStyle? = null,
    val countryCodeMaxLength: Int = 0,
    val countryCodeSize: DpSize = DpSize.Zero,
    val countryCodeTextStyle: TextStyle = TextStyle.Default,
    val inputBorder: BorderSpec? = null,
    val inputBackground: BackgroundStyle? = null,
    val inputTextStyle: TextStyle = TextStyle.Default,
    val addIconBackground: BackgroundStyle? = null,
    val dividerColor: Color = Color.Unspecified,
    val errorColor: Color = Color.Unspecified,
    val cardShape: Shape = RectangleShape,
    val cardColor: Color = Color.Unspecified,
    val accentColor: Color = Color.Unspecified,
    val highlightColor: Color = Color.Unspecified,
    val formBackground: BackgroundStyle? = null,
    val brandButtonBackground: Brush? = null,
    val titleColor: Color = Color.Unspecified,
    val codeLength: Int = 0,
    val fieldSpacing: Dp = 0.dp,
    val buttonSpacing: Dp = 0.dp,
    val subtitleColor: Color = Color.Unspecified,
    val buttonTextColor: Color = Color.Unspecified,
    val primaryButtonBackground: BackgroundStyle? = null,
    val secondaryButtonBackground: BackgroundStyle? = null,
    val linkColor: Color = Color.Unspecified,
    val primaryButtonStyle: ButtonStyle? = null,
    val secondaryButtonStyle: ButtonStyle? = null,
    val hintColor: Color = Color.Unspecified,
    val textColor: Color = Color.Unspecified,
    val cursorColor: Color = Color.Unspecified,
    val borderColor: Color = Color.Unspecified,
    val placeholderColor: Color = Color.Unspecified,
)
