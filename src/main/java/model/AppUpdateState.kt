/*
 * Keeps the update dialog's flag in Compose state, so changing it recomposes every reader.
 */
package model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The app-update dialog's status: [updating] once the user chose to update. */
class AppUpdateState {
    var updating by mutableStateOf(false)
}
