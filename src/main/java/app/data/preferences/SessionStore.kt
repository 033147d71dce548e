/*
 * Keeps the session token in private SharedPreferences and publishes it as a StateFlow. The flow
 * starts from the stored value, and save updates both.
 */
package app.data.preferences

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// The signed-in session's token, kept on the device.
class SessionStore(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    private val state = MutableStateFlow(prefs.getString("token", null))
    val token: StateFlow<String?> = state.asStateFlow()

    fun save(token: String?) {
        // apply writes asynchronously, but the state changes at once. Saving null removes the
        // stored key.
        prefs.edit().putString("token", token).apply()
        state.value = token
    }
}
