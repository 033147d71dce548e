/*
 * Builds the app theme as a chain of nested composables, where each level creates a new
 * ThemeLambda with a lower kind and invokes it inside its own wrapper. Entering with any kind
 * other than 0 or 1 sets up the Material colors and typography, then steps to kind 1, which adds
 * AppProviders, then to kind 0, which provides button styles and finally runs AppThemeContent.
 * Only kind changes between levels; darkTheme and content travel down unchanged. Entering with 1
 * or 0 skips the outer levels.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.core.ui.BackgroundFactory
import app.core.ui.ButtonGroup
import app.core.ui.ButtonStyle
import app.core.ui.ButtonStyles
import app.style.AccountColors
import app.style.PrimaryColor
import app.style.ThemeProvider
import app.ui.AppProviders

/**
 * One nesting level of the app theme, chosen by [kind]:
 * 0 provides the button styles around the content, 1 the app providers,
 * any other value the Material theme with the app colors and typography.
 */
class ThemeLambda(
    darkTheme: Boolean,
    content: @Composable () -> Unit,
    private val kind: Int
) {

    /**
     * Filled in by the init block and forwarded unchanged to each nested level and finally to
     * AppThemeContent.
     */
    private val darkTheme: Boolean
    /**
     * The caller's UI, composed only when the chain reaches kind 0, innermost of all wrappers.
     */
    private val content: @Composable (() -> Unit)

    /**
     * Starting from kind 2, for example, the nesting is MaterialTheme, then AppProviders, then the
     * button styles, then AppThemeContent.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The same PrimaryColor that the other branch uses as the Material primary color
                // is handed to AppThemeContent here.
                val darkColor = PrimaryColor
                // Both styles share ButtonGroup.textStyle and a 99.dp corner radius and differ
                // only in their four gradient stops. RoundedCornerShape clamps the radius to half
                // the smaller side, so any button up to 198.dp tall gets fully rounded ends.
                ButtonGroup.ProvideButtonStyles(
                    styles = ButtonStyles(
                        primary = ButtonStyle(
                            boxStyle = ButtonGroup.textStyle,
                            backgroundShape = BackgroundFactory.gradient(listOf(
                                Color(0xFFFF8A88),
                                Color(0xFFFC413E),
                                Color(0xFFE32823),
                                Color(0xFFAD1B16)
                            )),
                            shape = RoundedCornerShape(99.dp)
                        ),
                        secondary = ButtonStyle(
                            boxStyle = ButtonGroup.textStyle,
                            backgroundShape = BackgroundFactory.gradient(listOf(
                                AccountColors.buttonGradientStart,
                                AccountColors.buttonGradientSecond,
                                AccountColors.buttonGradientThird,
                                AccountColors.buttonGradientEnd
                            )),
                            shape = RoundedCornerShape(99.dp)
                        )
                    )
                ) {
                    // AppThemeContent is constructed and then invoked at once. The stored darkTheme
                    // and content pass through unchanged.
                    AppThemeContent(this.darkTheme, darkColor, this.content)()
                }
            }

            // Recursing with kind 0 places the button styles and the content inside the
            // AppProviders scope.
            1 -> AppProviders.Provide {
                ThemeLambda(
                    this.darkTheme,
                    this.content,
                    0
                )()
            }

            else -> {
                // PrimaryColor is read again here because this branch is the outermost level and
                // composes before the kind 0 branch.
                val darkColor = PrimaryColor

                // Only primary is overridden, so every other Material color keeps its darkColors
                // default.
                val colors = darkColors(
                    primary = darkColor
                )

                // LocalTheme is read at this level, which sits outside the AppProviders wrapper
                // added by kind 1. A light theme gives AccountColors.primaryText; any other theme
                // gives white.
                val textColor = if (ThemeProvider.isLightTheme(ThemeProvider.LocalTheme.current)) AccountColors.primaryText else Color.White

                // Only h4–h6, body1, caption and overline get textColor. The remaining styles
                // leave color unspecified, so their color comes from where the text is drawn.
                val typography = Typography(
                    h1 = TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 40.sp
                    ),
                    h2 = TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 34.sp,
                        letterSpacing = 1.5.sp
                    ),
                    h3 = TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 28.sp
                    ),
                    h4 = TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 24.sp,
                        color = textColor
                    ),
                    h5 = TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 20.sp,
                        color = textColor
                    ),
                    h6 = TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 16.sp,
                        letterSpacing = 3.sp,
                        lineHeight = 20.sp,
                        color = textColor
                    ),
                    subtitle1 = TextStyle(
                        fontWeight = FontWeight.Light,
                        fontSize = 14.sp,
                        letterSpacing = 3.sp,
                        lineHeight = 20.sp
                    ),
                    subtitle2 = TextStyle(
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp,
                        letterSpacing = 0.1.em
                    ),
                    body1 = TextStyle(
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp,
                        letterSpacing = 0.1.em,
                        color = textColor
                    ),
                    body2 = TextStyle(
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp,
                        letterSpacing = 0.1.em,
                        lineHeight = 20.sp
                    ),
                    button = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        letterSpacing = 0.2.em,
                        lineHeight = 16.sp
                    ),
                    caption = TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 12.sp,
                        color = textColor
                    ),
                    overline = TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 10.sp,
                        color = textColor
                    )
                )

                // Colors and typography are passed positionally as MaterialTheme's first two
                // parameters, and shapes keeps its default.
                MaterialTheme(
                    colors,
                    typography
                ) {
                    // Stepping to kind 1 makes the AppProviders and button-style levels compose
                    // inside this Material theme.
                    ThemeLambda(this.darkTheme, this.content, 1)()
                }
            }
        }
    }

    /**
     * Declaring this block below invoke is harmless, because it runs during construction, before
     * any call.
     */
    init {
        this.darkTheme = darkTheme
        this.content = content
    }
}
