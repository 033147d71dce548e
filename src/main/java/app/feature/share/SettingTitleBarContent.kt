/*
 * Draws the settings title bar at full width below the status bar. Back presses are handled by a
 * SettingClickAction built from the shared state holder with the value 1.
 */
package app.feature.share

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import core.TitleBar

class SettingTitleBarContent(
    val state: DepositStateHolder
) {
    @Composable
    operator fun invoke(
        scope: BoxScope,
    ) {
        TitleBar(
            "系统设置",
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth(),
            onBackClick = SettingClickAction(state, 1)
        )
    }
}
