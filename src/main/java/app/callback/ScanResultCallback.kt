/*
 * A callback that receives each string decoded by the scanner. For kind 8 it forwards a new code
 * to the scan controller together with the shared scan state and the result handler; other kinds
 * ignore every code.
 */
package app.callback

import app.core.util.ResultHandler
import app.feature.share.ScanState
import app.scan.ScanController

class ScanResultCallback(
    private val controller: ScanController,
    private val state: ScanState,
    private val handler: ResultHandler,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(code: String) {
        when (kind) {
            // A decoded code is taken once: its repeats in later frames, and codes arriving while a
            // sign-in runs, are skipped.
            8 -> if (!state.busy && code != state.lastCode) {
                // Recorded before submitting. For example, the sequence A, A, B submits A, skips
                // the second A and submits B; a later A is then submitted again because the last
                // code is now B.
                state.lastCode = code
                controller.submit(code, state, handler)
            }
        }
    }
}
