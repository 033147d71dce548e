package app.config

/** What AppLocals.DefaultTheme holds: built with its defaults only, no field is read. */
class ThemeConfig
