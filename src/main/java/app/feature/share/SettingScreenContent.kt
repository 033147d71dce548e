/*
 * Builds the settings screen as a full-size column: a themed title bar, fixed account rows,
 * optional watch-history and referral rows, a cache row behind a confirm dialog, and a version
 * row. Flows from DepositStateHolder and the Koin-provided VersionViewModel are collected with
 * lifecycle awareness. A debug label may be drawn over the enclosing box.
 */
package app.feature.share

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.ui.ConfirmDialog
import common.ClickAction
import common.DialogAction
import core.BackgroundContainer
import dialog.VersionDialog
import org.koin.androidx.compose.koinViewModel
import theme.LocalThemeStyles
import update.VersionViewModel

class SettingScreenContent(
    val state: DepositStateHolder,
    val showWatchHistory: Boolean,
    val context: Context
) {

    @Composable
    operator fun invoke(
        scope: BoxScope,
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BackgroundContainer(background = LocalThemeStyles.current.screenBackground) {
                // The title bar content is invoked with this background's BoxScope, so it composes
                // inside the themed background.
                SettingTitleBarContent(state)(this)
            }
            SettingMenuItem(
                "帐号凭证",
                onClick = SettingClickAction(state, 2)
            )
            SettingMenuItem(
                "找回帐号",
                onClick = SettingClickAction(state, 3)
            )

            if (showWatchHistory) {
                SettingMenuItem(
                    "观看纪录",
                    onClick = SettingClickAction(state, 4)
                )
            }

            // Until the referral flow emits, the initial value false keeps the referral row
            // hidden.
            val referralEnabled = state.referralEnabled.collectAsStateWithLifecycle(initialValue = false).value
            if (referralEnabled) {
                val referralCode = state.referralCode.collectAsStateWithLifecycle(initialValue = "").value
                // Without a stored code, the row shows an entry label. Once a code exists, the row
                // switches to a different label and shows the code at its end.
                SettingMenuItem(
                    if (referralCode.isEmpty()) "输入推荐码" else "推荐码",
                    onClick = ClickAction(25, referralCode, state),
                    endContent = {
                        if (referralCode.isNotEmpty()) {
                            Text(referralCode)
                        }
                    }
                )
            }
            // The dialog flag is held in remember, so it survives recomposition but resets when
            // this content leaves composition.
            var showCacheDialog by remember { mutableStateOf(false) }
            SettingMenuItem(
                "清除缓存",
                onClick = {
                    showCacheDialog = true
                }
            )
            if (showCacheDialog) {
                // Confirming closes the dialog first and then clears the cache using the state
                // holder and context. Dismissing only closes the dialog.
                ConfirmDialog(
                    dialogText = "确定清除缓存?",
                    onConfirmation = {
                        showCacheDialog = false
                        clearCache(state, context)
                    },
                    onDismissRequest = { showCacheDialog = false }
                )
            }
            val viewModel: VersionViewModel = koinViewModel()
            val versionDialogVisible =
                viewModel.versionDialogVisible.collectAsStateWithLifecycle(initialValue = false).value
            // canCheckUpdate starts as true and is inverted, so cannotCheckUpdate is false until
            // the flow emits.
            val cannotCheckUpdate =
                !viewModel.canCheckUpdate.collectAsStateWithLifecycle(initialValue = true).value
            val specialAccess = viewModel.featureFlags
                .flag("special_access_to_current_version_number", false)
                .collectAsStateWithLifecycle(initialValue = false).value
            // cannotCheckUpdate becomes the handler's flag and the special-access feature flag
            // becomes its forceFlag. While updates are blocked, a click opens version info unless
            // the feature flag forces a check.
            SettingMenuItem(
                "当前版本号",
                onClick = SettingActionHandler(cannotCheckUpdate, state, specialAccess, viewModel, 0),
                state = VersionRowAction(viewModel, 0),
                endTxtContent = VersionRowAction(viewModel, 1),
                endContent = {
                    VersionEndContent(state)()
                }
            )
            // The version dialog stays shown while the view model's flow reports it visible.
            // DialogAction receives both the view model and the state holder.
            if (versionDialogVisible) {
                VersionDialog(DialogAction(22, viewModel, state))
            }
        }
        // The label sits outside the column and uses the passed BoxScope to align bottom-end above
        // the navigation bar.
        if (state.isReady()) {
            Text(
                "DEBUG BUILD",
                with(scope) {
                    Modifier
                        .navigationBarsPadding()
                        .padding(8.dp)
                        .align(Alignment.BottomEnd)
                }
            )
        }
    }
}
