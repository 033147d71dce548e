/*
 * Holds the composition locals for the account area's themes. Four of them take their defaults
 * from factories, and the share, business-cooperation and settings screens read their data through
 * those locals. LocalAccountScreenThemeData differs: it is typed, and it falls back to an account
 * theme in which nothing is set. All of these are static locals, so providing a new value
 * recomposes the whole subtree under the provider rather than only the places that read it.
 */
package account.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.core.ui.BackgroundStyle
import app.core.ui.ButtonStyle

// The factories are the defaults; the values are Any?, so readers cast them.
val LocalAuthIcons = staticCompositionLocalOf(defaultAuthThemeFactory)
val LocalBusinessCoopScreenThemeData = staticCompositionLocalOf(businessCoopDefaultFactory)
val LocalShareScreenThemeData = staticCompositionLocalOf(emptyThemeFactory)
val LocalSettingScreenThemeData = staticCompositionLocalOf(settingDefaultFactory)

/**
 * Another name for SettingScreenThemeData; it adds no type of its own.
 */
typealias BusinessCoopDefaultData = SettingScreenThemeData

/** The share screen's theme when none is provided. */
object EmptyTheme

/**
 * A callback that does nothing, for any place that needs a () -> Unit when no action should
 * happen.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

data class ShareScreenThemeData(
    val bagShow: BackgroundStyle,
    val selectBagShow: BackgroundStyle,
    val closeBagShow: BackgroundStyle,
    val coinColor: Color,
    val cententBg: Int,
    val cententHeaderBg: Int,
    val cententHeaderIcon: Int,
    val addIcon: Int,
    val shareIcon: Int,
)

/**
 * Every field has a neutral default: icon ids of 0, an unspecified title colour, no sign-in button
 * style, default text styles and a plain Modifier. Readers must cope with those values when no
 * theme is provided.
 */
data class AccountScreenThemeData(
    val settingIcon: Int = 0,
    val userIcon: Int = 0,
    val likeIcon: Int = 0,
    val historyIcon: Int = 0,
    val collectIcon: Int = 0,
    val shareIcon: Int = 0,
    val appCenterIcon: Int = 0,
    val businessCoopIcon: Int = 0,
    val titleColor: Color = Color.Unspecified,
    val signInButtonStyle: ButtonStyle? = null,
    val signInStyleText: TextStyle = TextStyle.Default,
    val signInExpiredStyle: TextStyle = TextStyle.Default,
    val signBackground: Modifier = Modifier,
)

val DefaultAccountScreenThemeData = AccountScreenThemeData()
/**
 * Unlike the locals built with themeLocal, reading this one outside a provider does not throw; it
 * yields the empty default.
 */
val LocalAccountScreenThemeData = staticCompositionLocalOf { DefaultAccountScreenThemeData }
