package app.core.state

/** What AccountTopBar hands the settings content; nothing reads it yet. */
class SettingScreenState
