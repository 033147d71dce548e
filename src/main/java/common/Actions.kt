/*
 * No-argument click actions that choose their effect by kind: one writes a value into a holder's
 * state, the other clears the version dialog's flag, and other kinds do nothing.
 */
package common

import app.feature.share.DepositStateHolder
import update.VersionViewModel

typealias MappedFlow = app.core.util.MappedFlow

/** Kind 25: opens the referral dialog of the settings [holder] with the current code [value]. */
class ClickAction(private val kind: Int, private val value: Any?, private val holder: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The cast requires a DepositStateHolder, and the new value replaces any earlier one.
            25 -> (holder as DepositStateHolder).state.value = value
        }
    }
}

/** Kind 22: hides the version dialog of [viewModel]. */
class DialogAction(private val kind: Int, private val viewModel: Any?, val holder: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            22 -> (viewModel as VersionViewModel).versionDialogVisible.value = false
        }
    }
}
