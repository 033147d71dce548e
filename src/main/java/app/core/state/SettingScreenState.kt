package app.core.state

/** What AccountTopBar hands the settings content (the first commit reads nothing of it). */
class SettingScreenState
