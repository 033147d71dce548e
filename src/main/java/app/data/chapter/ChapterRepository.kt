/*
 * Reads a book's chapter list and the text of a single chapter. The ids are placed in the path as
 * given, without encoding. For example, book "b1" and chapter "c3" give "/books/b1/chapters/c3".
 */
package app.data.chapter

import app.data.Backend
import app.data.jsonList
import org.json.JSONObject

data class ChapterId(val value: String)

data class Chapter(val id: String, val title: String)

class ChapterRepository(private val backend: Backend) {
    suspend fun chapters(bookId: String): List<Chapter> =
        jsonList(backend.get("/books/$bookId/chapters")) { Chapter(it.getString("id"), it.getString("title")) }

    suspend fun chapterText(bookId: String, chapterId: String): String =
        JSONObject(backend.get("/books/$bookId/chapters/$chapterId")).getString("text")
}
