package account.theme

import kotlin.jvm.internal.Lambda

/**
 * Theme 相关 Lambda，返回固定的主题配置或默认值。
 */
internal val emptyThemeFactory: () -> Any? = object : Lambda<Any?>(0), () -> Any? {
    // Lambda(0) declares arity zero, matching the no-argument invoke.
    override fun invoke(): Any? = EmptyTheme
}

internal val businessCoopDefaultFactory: () -> Any? = object : Lambda<Any?>(0), () -> Any? {
    // Each call builds a fresh BusinessCoopScreenThemeData with every default.
    override fun invoke(): Any? = BusinessCoopScreenThemeData()
}

internal val settingDefaultFactory: () -> Any? = object : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = BusinessCoopDefaultData()
}

internal val noOpFactory: () -> Any? = object : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = NoOpAction
}
