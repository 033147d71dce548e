package model

import androidx.compose.runtime.*

/** The app-update dialog's status: [updating] once the user chose to update. */
class AppUpdateState {
    var updating by mutableStateOf(false)
}
