/*
 * Lists manga and novels from the backend. Both repositories share one helper that asks for a
 * collection page and parses each item into a Book. id and title are required, and a missing cover
 * becomes an empty string.
 */
package app.data.book

import app.data.Backend
import app.data.jsonList

data class Book(val id: String, val title: String, val cover: String)

enum class CollectionType { Watched, Favorited }

private suspend fun Backend.books(path: String, collection: CollectionType, page: Int, size: Int): List<Book> = jsonList(
    get(path, mapOf(collection.name.lowercase() to true, "page" to page, "size" to size)),
) { Book(it.getString("id"), it.getString("title"), it.optString("cover")) }

class MangaRepository(private val backend: Backend) {
    suspend fun books(collection: CollectionType, page: Int, size: Int): List<Book> =
        backend.books("/manga", collection, page, size)
}

class NovelRepository(private val backend: Backend) {
    suspend fun books(collection: CollectionType, page: Int, size: Int): List<Book> =
        backend.books("/novels", collection, page, size)
}
