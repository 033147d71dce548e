/*
 * Derives a string flow from the preferences flow; unknown kinds throw on construction.
 */
package preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// A preference of the DataStore's flow. Kind 1: the string preference [key], [default] while it is
// unset.
class PreferenceFlow(data: Flow<Preferences>, key: String, default: String, kind: Int) : Flow<String> by when (kind) {
    /**
     * Every emission re-reads the key, so a change to any other key emits the same value again.
     */
    1 -> data.map { it[stringPreferencesKey(key)] ?: default }
    else -> throw IllegalArgumentException("kind $kind")
}
