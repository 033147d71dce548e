package account.navigation

import androidx.compose.runtime.Composable
import app.core.state.SettingScreenState
import app.feature.account.AccountScreenState
import app.feature.share.AccountScreenContent
import app.feature.share.SettingScreenPreview

/**
 * 设置页面内容，由 [settingTopBarLambda] 传给 AccountTopBar。
 */
internal val settingLambda: @Composable (SettingScreenState) -> Unit = {
    SettingScreenPreview()
}

/**
 * 以传入的状态显示 AccountScreenContent。
 */
internal val accountScreenLambda: @Composable (AccountScreenState) -> Unit = {
    AccountScreenContent(state = it)
}
