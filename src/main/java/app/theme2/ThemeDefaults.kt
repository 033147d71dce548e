/*
 * Provides app-wide styling defaults: a composition local for app bar styling and two
 * AccountFormStyle instances. defaultAccountFormStyle relies on the constructor's own defaults.
 * defaultTheme builds backgrounds, borders, text styles and button specs as locals and feeds them
 * positionally into one AccountFormStyle. So inserting, removing or reordering an AccountFormStyle
 * parameter can silently shift arguments of the same type onto the wrong fields.
 */
package app.theme2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ui.AuthBackground
import app.core.ui.BackgroundFactory
import app.core.ui.BorderSpec
import app.core.ui.ButtonGroup
import app.core.ui.ButtonProperty
import app.style.AccountColors
import app.style.AppBarThemeDataDefault

object ThemeDefaults {

    /**
     * Being static, a changed provided value recomposes everything under the provider, not just
     * the readers. With no provider, reads fall back to AppBarThemeDataDefault(), which gives
     * white content.
     */
    val LocalAppBarThemeData = staticCompositionLocalOf { AppBarThemeDataDefault() }

    /**
     * Unlike defaultTheme, this passes no arguments, so every field comes from AccountFormStyle's
     * own defaults.
     */
    val defaultAccountFormStyle = AccountFormStyle()

    /**
     * run evaluates its block once, when the object initializes. The block's last expression, the
     * AccountFormStyle, becomes the value, and the locals above it are not reachable afterwards.
     */
    val defaultTheme = run {

        // A two-stop vertical gradient, top to bottom, which authBackground pairs with 10dp
        // rounded corners.
        val authBg = Brush.verticalGradient(
            listOf(
                Color(0xFFFFF3DB),
                Color(0xFFFEFDF9),
            )
        )
        val authBgShape = RoundedCornerShape(10.dp)
        val authBackground = AuthBackground(authBg, authBgShape)

        val countryCodeBackground = BackgroundFactory.fromColor(Color.White)
        // The width is deliberately fractional (34.2dp), while the height is a whole 32dp.
        val countryCodeSize = DpSize(34.2.dp, 32.dp)
        val countryCodeTextStyle = TextStyle(color = Color.Black)

        // The 4dp corner radius matches phoneFiledFieldBackground, so the border outline and the
        // fill share one shape. The same orange is passed again later as a plain Color argument.
        val phoneBorderSpec = BorderSpec(
            borderWidth = 1.dp,
            borderBrush = SolidColor(Color(0xFFFF8300)),
            roundedCornerShape = RoundedCornerShape(4.dp)
        )
        val phoneFiledFieldBackground = AuthBackground(
            brush = SolidColor(AccountColors.surface),
            shape = RoundedCornerShape(4.dp)
        )
        val phoneTextStyle = TextStyle(
            color = AccountColors.primary,
            fontSize = 14.sp
        )

        // CircleShape makes the gradient fill round regardless of the size it is drawn at.
        val addIconBackground = AuthBackground(
            brush = Brush.verticalGradient(
                listOf(
                    Color(0xFFF47C0C),
                    Color(0xFFF62A5B)
                )
            ),
            shape = CircleShape
        )

        // This is a bare Brush with no shape, unlike the AuthBackground values around it.
        val brandButtonBackground = SolidColor(AccountColors.primary)

        val highlightBackground = AuthBackground(
            brush = SolidColor(AccountColors.highlight),
            shape = RoundedCornerShape(10.dp)
        )

        // A transparent brush with a rounded shape, so whatever is behind the button shows through
        // the fill.
        val modifierButtonBackground = AuthBackground(
            brush = SolidColor(Color.Transparent),
            shape = RoundedCornerShape(10.dp)
        )

        // The same as secondaryButtonPropertySpec except for the border, which is a horizontal
        // gradient ending in the highlight color. copy() derives a new text style and leaves
        // ButtonGroup.textStyle itself unchanged.
        val modifierButtonPropertySpec = ButtonProperty(
            boxStyle =
            ButtonGroup.textStyle.copy(
                color = AccountColors.primary
            ),
            backgroundShape = AuthBackground(
                brush = SolidColor(AccountColors.hint),
                shape = RoundedCornerShape(10.dp)
            ),
            borderSpec = BorderSpec(
                borderWidth = 1.dp,
                borderBrush = Brush.horizontalGradient(
                    listOf(
                        Color(0xFFFF86BD),
                        AccountColors.highlight
                    )
                ),
                roundedCornerShape = RoundedCornerShape(10.dp)
            )
        )

        // The border brush uses the same hint color as the fill, so the 1dp border adds no visible
        // contrast against the background.
        val secondaryButtonPropertySpec = ButtonProperty(
            boxStyle =
            ButtonGroup.textStyle.copy(
                color = AccountColors.primary
            ),
            backgroundShape = AuthBackground(
                brush = SolidColor(AccountColors.hint),
                shape = RoundedCornerShape(10.dp)
            ),
            borderSpec = BorderSpec(
                borderWidth = 1.dp,
                borderBrush = SolidColor(AccountColors.hint),
                roundedCornerShape = RoundedCornerShape(10.dp)
            )
        )

        // Arguments follow AccountFormStyle's parameter order.
        AccountFormStyle(
            true,
            countryCodeBackground,
            4,
            countryCodeSize,
            countryCodeTextStyle,
            phoneBorderSpec,
            phoneFiledFieldBackground,
            phoneTextStyle,
            addIconBackground,
            AccountColors.border,
            AccountColors.error,
            RoundedCornerShape(10.dp),
            AccountColors.surface,
            Color(0xFFFF8300),
            Color.Transparent,
            authBackground,
            brandButtonBackground,
            AccountColors.primary,
            4,
            8.dp,
            8.dp,
            AccountColors.secondary,
            Color.White,
            highlightBackground,
            modifierButtonBackground,
            Color.White,
            modifierButtonPropertySpec,
            secondaryButtonPropertySpec,
            AccountColors.hint,
            AccountColors.primary,
            Color.Black,
            AccountColors.border,
            AccountColors.hint
        )
    }
}
