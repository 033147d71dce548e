/*
 * Each factory is typed () -> Any?, so callers must check or cast the result.
 */
package account.theme

/**
 * Theme 相关 Lambda，返回固定的主题配置或默认值。
 */
internal val emptyThemeFactory: () -> Any? = { EmptyTheme }

/**
 * Builds a new all-default BusinessCoopScreenThemeData on each call.
 */
internal val businessCoopDefaultFactory: () -> Any? = { BusinessCoopScreenThemeData() }

internal val settingDefaultFactory: () -> Any? = { BusinessCoopDefaultData() }

internal val noOpFactory: () -> Any? = { NoOpAction }
