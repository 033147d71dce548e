package re

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// re.c1_2: the app's own (obfuscated) preference reader. Kind 1: the string preference [key] of the
// DataStore's flow, [default] while it is unset.
@Suppress("ClassName")
class c1_2(data: Flow<Preferences>, key: String, default: String, kind: Int) : Flow<String> by when (kind) {
    1 -> data.map { it[stringPreferencesKey(key)] ?: default }
    else -> throw IllegalArgumentException("kind $kind")
}
