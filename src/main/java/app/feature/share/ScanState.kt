/*
 * Holds the scan screen's state in snapshot state, so readers such as the status text redraw
 * whenever it changes.
 */
package app.feature.share

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The scan screen's state: the last code taken and whether it is being signed in with. */
class ScanState {
    var lastCode: String? by mutableStateOf(null)
    var busy: Boolean by mutableStateOf(false)
}
