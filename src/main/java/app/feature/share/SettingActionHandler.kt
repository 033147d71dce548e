/*
 * Runs the click for a settings row. A kind of 0 handles the version row, and any other kind
 * handles a profile-screen action. flag is tested before forceFlag, so flag takes precedence.
 * target and viewModel are cast to the types each branch needs, so a mismatched pairing throws
 * ClassCastException.
 */
package app.feature.share

import androidx.lifecycle.ViewModel
import core.BaseViewModel
import profile.ProfileViewModel
import route.Destination
import update.UpdateChecker
import update.UpdateViewModel
import update.VersionViewModel

class SettingActionHandler(
    val flag: Boolean,
    val target: BaseViewModel,
    val forceFlag: Boolean,
    val viewModel: ViewModel,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val vm: UpdateChecker = viewModel as VersionViewModel
                val holder = target as DepositStateHolder
                // An update check runs when flag is false and the holder is not ready. Otherwise
                // forceFlag forces a check, and without it the version info screen opens.
                if (!flag && !holder.isReady()) {
                    vm.checkUpdate(holder.isReady())
                } else if (forceFlag) {
                    vm.checkUpdate(false)
                } else {
                    holder.navigator.navigate(Destination.VersionInfo)
                }
            }

            else -> {
                val holder = target as ProfileViewModel
                if (flag) {
                    // When flag is true, both dialog states are cleared and no update check or
                    // navigation happens.
                    holder.dialogShown.value = false
                    holder.promptShown.value = false
                } else if (forceFlag) {
                    (viewModel as UpdateViewModel).checkUpdate()
                } else {
                    holder.navigator.navigateUp()
                }
            }
        }
    }
}
