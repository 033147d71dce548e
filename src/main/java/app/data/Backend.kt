/*
 * Talks to the backend over HttpURLConnection. get and post build a path, and request runs the
 * blocking exchange on the IO dispatcher. Every request sends the session's current bearer token
 * if there is one, and JSON bodies are sent as UTF-8. A status outside 2xx becomes an IOException,
 * and the answer body comes back as text. jsonList then turns an array answer into typed items.
 */
package app.data

import app.data.preferences.SessionStore
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// The app's backend over HTTP; a bad status or a failed connection throws IOException.
class Backend(baseUrl: String, private val session: SessionStore? = null) {
    private val base = baseUrl.trimEnd('/')

    suspend fun get(path: String, query: Map<String, Any?> = emptyMap()): String {
        // Null values are left out, and only values are URL-encoded, not names. For example, page
        // = 2, q = null and watched = true give "page=2&watched=true".
        val params = query.filterValues { it != null }.entries
            .joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value.toString(), "UTF-8") }
        // With no parameters, no '?' is added.
        return request("GET", if (params.isEmpty()) path else "$path?$params", null)
    }

    suspend fun post(path: String, body: JSONObject): String = request("POST", path, body.toString())

    private suspend fun request(method: String, path: String, body: String?): String = withContext(Dispatchers.IO) {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            // The token is read on each request, so a sign-in made after the Backend was built
            // applies to later calls. Without a token no header is sent.
            session?.token?.value?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // Kotlin's toByteArray encodes as UTF-8, which matches the declared charset.
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val status = connection.responseCode
            // Error statuses are not read. For example, a 404 becomes IOException("HTTP 404: GET
            // /account").
            if (status !in 200..299) throw IOException("HTTP $status: $method $path")
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs even when a step above throws, so the connection is always released.
            connection.disconnect()
        }
    }
}

// Reads a JSON array answer item by item.
fun <T> jsonList(body: String, item: (JSONObject) -> T): List<T> {
    // Throws JSONException if the answer is not an array or an element is not an object. An empty
    // array gives an empty list.
    val array = JSONArray(body)
    return List(array.length()) { item(array.getJSONObject(it)) }
}
