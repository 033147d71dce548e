/*
 * Supplies the screen styles and theme state for content. Each recomposition of Provide builds a
 * new StyleConfig and ThemeStyles, and the theme state is always AppLocals.DefaultTheme.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.style2.StyleConfig
import theme.LocalThemeStyles
import theme.ThemeStyles
import ui.config.AppLocals

/** The app-wide locals: the screens' styles from [StyleConfig] and the theme state of [AppLocals]. */
object AppProviders {
    @Composable
    fun Provide(content: @Composable () -> Unit) = CompositionLocalProvider(
        LocalThemeStyles provides ThemeStyles(StyleConfig().background),
        AppLocals.LocalThemeState provides AppLocals.DefaultTheme,
        content = content,
    )
}
