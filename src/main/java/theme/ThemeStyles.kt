/*
 * Theme-provided screen background, read through LocalThemeStyles.
 */
package theme

import app.core.ui.BackgroundStyle
import app.core.ui.themeLocal

data class ThemeStyles(val screenBackground: BackgroundStyle)

val LocalThemeStyles = themeLocal<ThemeStyles>()
