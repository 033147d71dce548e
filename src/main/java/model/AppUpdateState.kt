package model


/** The app-update dialog's status: [updating] once the user chose to update. */
class AppUpdateState {
    var updating by mutableStateOf(false)
}
