/*
 * Base of the page-number paging sources: subclasses fetch one page, and load turns it into
 * previous and next keys.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException

// Loads pages 1, 2, ... of the backend; the last page is the first one shorter than asked.
abstract class NumberedPagingSource<T : Any> : PagingSource<Int, T>() {
    // Every page of one source has the first load's size, so that pages do not overlap.
    private var size = 0

    protected abstract suspend fun fetch(page: Int, size: Int): List<T>

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // Example: a first load of 60 fixes size at 60, so page 2 fetches items 61 to 120 even
        // when later loads ask for 20.
        if (size == 0) size = params.loadSize
        val page = params.key ?: 1
        return try {
            val items = fetch(page, size)
            // Example: page 3 returning 45 of 60 gets the next key null, which ends the list, and
            // the previous key 2.
            LoadResult.Page(items, if (page > 1) page - 1 else null, if (items.size < size) null else page + 1)
        } catch (e: IOException) {
            LoadResult.Error(e)
        }
    }
}
