package app.data.preferences

import android.content.Context

// The user's local preferences; the settings DataStore is read through its context.
class UserPreferences(val context: Context)
