/*
 * A placeholder spec holding the no-network image id, and its theme local, plus a factory that
 * always returns AppLocals.DefaultTheme.
 */
package ui.config

import app.config.ThemeConfig
import app.core.ui.themeLocal

data class PlaceholderSpec(val noNetworkImage: Int)

val LocalConfig = themeLocal<PlaceholderSpec>()

class ConfigHolder(val config: ThemeConfig)

/** Default of AppLocals.LocalThemeState. */
object DefaultThemeStateFactory : () -> ConfigHolder {
    override fun invoke(): ConfigHolder = AppLocals.DefaultTheme
}
