/*
 * Fetches long and short videos from the backend. Both lists pass the query's watched and
 * favorited flags with the page and size; Backend.get leaves out any flag that is null. Every item
 * is parsed by videoOf, which needs id, title and url and turns a missing cover into an empty
 * string.
 */
package app.data.video

import app.data.Backend
import app.data.jsonList
import org.json.JSONObject
import shortvideoapi.ShortVideoQuery
import videoapi.VideoQuery

data class Video(val id: String, val title: String, val cover: String, val url: String)

private fun videoOf(json: JSONObject) =
    Video(json.getString("id"), json.getString("title"), json.optString("cover"), json.getString("url"))

class VideoRepository(private val backend: Backend) {
    suspend fun videos(query: VideoQuery, page: Int, size: Int): List<Video> = jsonList(
        backend.get("/videos", mapOf("watched" to query.watched, "favorited" to query.favorited, "page" to page, "size" to size)),
        ::videoOf,
    )

    /**
     * Fetches a single video by id; the id is placed in the path without encoding.
     */
    suspend fun video(id: String): Video = videoOf(JSONObject(backend.get("/videos/$id")))
}

class ShortVideoRepository(private val backend: Backend) {
    suspend fun shortVideos(query: ShortVideoQuery, page: Int, size: Int): List<Video> = jsonList(
        backend.get("/short-videos", mapOf("watched" to query.watched, "favorited" to query.favorited, "page" to page, "size" to size)),
        ::videoOf,
    )
}
