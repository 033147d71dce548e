/*
 * Defines the theme mode, the composition locals that screens read their styles through, and the
 * style records those locals carry. ThemeProvider supplies a ThemeMode to its content. Code below
 * it reads the mode through LocalTheme, also exposed as LocalThemeMode, which falls back to Light
 * when no provider is present. Each themeLocal carries one record type, such as tab, button-group,
 * section-header, update-banner or slider styles.
 */
package app.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.core.ui.UpdateBannerSpec
import app.core.ui.themeLocal
import app.slider.SliderStyle
import account.theme.noOpFactory

enum class ThemeMode { Light, Dark }

object ThemeProvider {
    /**
     * Because this local is static, a change in the provided mode recomposes the whole provided
     * content, not only the places that read it.
     */
    val LocalTheme = staticCompositionLocalOf { ThemeMode.Light }

    fun isLightTheme(mode: ThemeMode) = mode == ThemeMode.Light

    @Composable
    operator fun invoke(variant: ThemeMode, content: @Composable () -> Unit) =
        CompositionLocalProvider(LocalTheme provides variant, content = content)
}

val LocalThemeMode = ThemeProvider.LocalTheme

/**
 * isDarkTheme and isLightTheme are exact opposites only because ThemeMode has exactly two values.
 */
fun isDarkTheme(mode: ThemeMode) = mode == ThemeMode.Dark

data class TabStyleData(val selectedTextStyle: TextStyle, val unselectedTextStyle: TextStyle, val indicatorBrush: Brush)

typealias AppTextStyles = TabStyleData

val TabStyleKey = themeLocal<TabStyleData>()

data class ButtonGroupStyle(
    val backgroundColor: Color,
    val selectTextStyle: TextStyle,
    val textStyle: TextStyle,
    val unSelectBorderColor: Color,
    val selectBorderColor: Color,
)

/**
 * Uses the screen background, primary-coloured selected text and tag-coloured normal text at 10sp,
 * with a border only on the selected item.
 */
val DefaultButtonGroupStyle = ButtonGroupStyle(
    ScreenBackgroundColor, TextStyle(PrimaryColor, 10.sp), TextStyle(TagTextColor, 10.sp), Color.Transparent, PrimaryColor,
)
val LocalButtonGroupStyle = themeLocal<ButtonGroupStyle>()

data class SectionHeaderStyle(val icon: Int, val iconSize: Dp?, val textStyle: TextStyle?)

val LocalSectionHeaderStyle = themeLocal<SectionHeaderStyle>()

/** Raw animations and images of the loading and splash screens. */
data class SplashAnimationSpec(val fullscreenLoading: Int, val splashLoading: Int, val splashBackground: Int, val emptyImage: Int)

val LocalDialogStyle = themeLocal<UpdateBannerSpec>()
val LocalHeaderStyle = themeLocal<SliderStyle>()

class MessageState
class NavigationState

/**
 * Both locals take their default from noOpFactory when no provider is present.
 */
val LocalMessageState = staticCompositionLocalOf(noOpFactory)
val LocalNavigationState = staticCompositionLocalOf(noOpFactory)
