/*
 * Fills the screen with the theme's background. It hands content a remembered SettingScreenState,
 * which stays the same instance across recompositions while this call remains composed.
 */
package app.style

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.core.state.SettingScreenState
import app.core.ui.background
import theme.LocalThemeStyles

/** The screen background of the account area, around [content]. */
@Composable
fun AccountTopBar(content: @Composable (SettingScreenState) -> Unit) {
    Box(Modifier.fillMaxSize().background(LocalThemeStyles.current.screenBackground)) {
        content(remember { SettingScreenState() })
    }
}
