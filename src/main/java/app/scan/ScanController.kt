/*
 * Checks a scanned code and, if it is an ID-card credential, runs sign-in in the view model's
 * scope. Busy is raised before the launch and lowered in finally after success, failure or
 * cancellation. A rejected code returns early without touching busy. Cancellation is rethrown, and
 * any other exception goes to the handler.
 */
package app.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.util.ResultHandler
import app.domain.SignInUseCase
import app.feature.share.ScanState
import app.scanner.ScannerConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Signs in with a scanned ID card's credential; any other code is not recognized. */
class ScanController(private val signIn: SignInUseCase, private val config: ScannerConfig) : ViewModel() {
    fun submit(code: String, state: ScanState, handler: ResultHandler) {
        if (!config.isIdCard(code)) return handler.notRecognized()
        state.busy = true
        viewModelScope.launch {
            try {
                signIn(code)
                handler.signedIn()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                handler(e)
            } finally {
                state.busy = false
            }
        }
    }
}
