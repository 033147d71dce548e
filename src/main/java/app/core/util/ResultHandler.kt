/*
 * Ends a scan with one of three outcomes. After a successful sign-in it calls the given callback.
 * When a code is not recognised, or an error is passed to invoke, it launches a toast body in the
 * given scope. If that scope has been cancelled, the message is not shown.
 */
package app.core.util

import android.content.Context
import app.feature.share.ShowErrorToast
import app.feature.share.ShowRecognitionFailedToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Ends a scan: onSignedIn after a sign-in, else a message body started in scope; invoke(error) tells an error. */
class ResultHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val onSignedIn: () -> Unit,
) : (Throwable) -> Unit {
    fun signedIn() = onSignedIn()

    fun notRecognized() = start(ShowRecognitionFailedToast(context, null))

    override fun invoke(error: Throwable) = start(ShowErrorToast(context, error, null))

    @Suppress("UNCHECKED_CAST")
    private fun start(body: Any) {
        // The toast objects are used directly as launch's suspend block through an unchecked cast.
        scope.launch(block = body as suspend CoroutineScope.() -> Unit)
    }
}
