package account.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.feature.share.AccountNavPreview
import app.style.AccountTopBar

/**
 * 账户导航中 composable 目的地的内容。
 */
internal val contentLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AccountNavPreview()
}

/** 用 AccountTopBar 包裹设置页面内容（[settingLambda]）。 */
internal val settingTopBarLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AccountTopBar(content = settingLambda)
}
