/*
 * Paging sources for manga and novel books of one collection type. Each forwards page and size to
 * its repository, while NumberedPagingSource handles numbering, size and the end of the list.
 */
package paging

import app.data.book.Book
import app.data.book.CollectionType
import app.data.book.MangaRepository
import app.data.book.NovelRepository

class MangaPagingSource(
    private val repository: MangaRepository,
    private val collection: CollectionType,
) : NumberedPagingSource<Book>() {
    override suspend fun fetch(page: Int, size: Int) = repository.books(collection, page, size)
}

class NovelPagingSource(
    private val repository: NovelRepository,
    private val collection: CollectionType,
) : NumberedPagingSource<Book>() {
    override suspend fun fetch(page: Int, size: Int) = repository.books(collection, page, size)
}
