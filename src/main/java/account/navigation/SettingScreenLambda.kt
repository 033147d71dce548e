/*
 * Wraps SettingScreenScaffold as a setting-screen composable lambda.
 */
package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import app.core.state.SettingScreenState
import app.feature.share.SettingScreenScaffold

/**
 * The state argument is ignored; enabled and content are captured when the function is called.
 */
internal fun settingScreenLambda(
    enabled: Boolean,
    content: ComposableLambda
): @Composable (SettingScreenState) -> Unit = {
    SettingScreenScaffold(enabled, content)
}
