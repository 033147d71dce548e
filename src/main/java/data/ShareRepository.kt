/*
 * Fetches the share page's link, code and counts from the backend and parses the JSON into
 * ShareInfo.
 */
package data

import android.content.Context
import app.data.Backend
import org.json.JSONObject

data class ShareInfo(val link: String, val code: String, val invited: Int, val coins: Int)

class ShareRepository(private val backend: Backend) {
    suspend fun shareInfo(): ShareInfo {
        // Malformed text, or a missing or mistyped field, throws JSONException to the caller.
        val json = JSONObject(backend.get("/share"))
        return ShareInfo(json.getString("link"), json.getString("code"), json.getInt("invited"), json.getInt("coins"))
    }
}

// The share page's local settings; nothing is read from it yet.
class SettingsStore(val context: Context)
