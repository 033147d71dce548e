/*
 * Supplies app-wide Compose values: a static theme-state local with a factory-provided default,
 * and a default theme holder wrapping a new ThemeConfig.
 */
package ui.config;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.config.ThemeConfig;

public abstract class AppLocals {
    public static final ProvidableCompositionLocal LocalThemeState = CompositionLocalKt.staticCompositionLocalOf(DefaultThemeStateFactory.INSTANCE);

    public static final ConfigHolder DefaultTheme = new ConfigHolder(new ThemeConfig());
}
