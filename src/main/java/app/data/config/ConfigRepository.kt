/*
 * Reads the latest app version and the feature flags. flags maps every key of the answer object to
 * its boolean; org.json also accepts the strings "true" and "false", and any other value throws.
 */
package app.data.config

import app.data.Backend
import model.AppUpdate
import org.json.JSONObject

class ConfigRepository(private val backend: Backend) {
    suspend fun latestVersion(): AppUpdate {
        val json = JSONObject(backend.get("/version"))
        return AppUpdate(json.getInt("versionCode"), json.getString("versionName"), json.getString("url"), json.getString("notes"))
    }

    suspend fun flags(): Map<String, Boolean> {
        val json = JSONObject(backend.get("/flags"))
        return json.keys().asSequence().associateWith { json.getBoolean(it) }
    }
}
