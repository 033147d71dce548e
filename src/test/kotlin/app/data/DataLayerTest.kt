/*
 * Checks the repositories and paging sources against testsupport.Backend, which runs for the whole
 * class, resolving repositories from Koin's global context and stopping Koin after each test.
 * twoPages drives a PagingSource as the Paging library does: a Refresh with no key, then an Append
 * with the returned key. The tests check page contents and where paging ends.
 */
package app.data

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.data.book.CollectionType
import app.data.book.MangaRepository
import app.data.video.VideoRepository
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import paging.MangaPagingSource
import videoapi.VideoQuery
import videopaging.VideoPagingSource

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { testsupport.Backend.start() }

        @JvmStatic @AfterClass fun stopBackend() = testsupport.Backend.stop()
    }

    @After fun tearDown() = stopKoin()

    private inline fun <reified T : Any> inject(): T = GlobalContext.get().get()

    // Loads page 1 and page 2 of a source and returns the two pages.
    private fun <T : Any> twoPages(source: androidx.paging.PagingSource<Int, T>, size: Int) = runBlocking {
        // A null Refresh key loads the first page; asserting nextKey 2 confirms pages are numbered
        // from 1 before that key is reused for the Append.
        val first = source.load(LoadParams.Refresh(null, size, false)) as LoadResult.Page
        assertEquals(2, first.nextKey)
        first to source.load(LoadParams.Append(2, size, false)) as LoadResult.Page
    }

    @Test fun watchedVideosComeInTwoPagesAndStop() {
        // With 10 per page the 13 watched videos split 10 and 3, and the second page carries a
        // null nextKey, so paging stops there.
        val (first, second) = twoPages(VideoPagingSource(inject<VideoRepository>(), VideoQuery(watched = true)), 10)
        assertEquals((1..10).map { "v$it" }, first.data.map { it.id })
        assertEquals(listOf("v11", "v12", "v13"), second.data.map { it.id })
        assertEquals(null, second.nextKey)
    }

    @Test fun favoritedMangaComeInTwoPagesAndStop() {
        // A page size of 1 yields m1 then m3, so m2 is not a favourite; page 3 comes back empty
        // with a null nextKey rather than as an error.
        val (first, second) = twoPages(MangaPagingSource(inject<MangaRepository>(), CollectionType.Favorited), 1)
        assertEquals(listOf("m1"), first.data.map { it.id })
        assertEquals(listOf("m3"), second.data.map { it.id })
        val third = runBlocking { MangaPagingSource(inject(), CollectionType.Favorited).load(LoadParams.Append(3, 1, false)) }
        assertEquals(emptyList<Any>(), (third as LoadResult.Page).data)
        assertEquals(null, third.nextKey)
    }

    @Test fun errorsReachTheCaller() {
        val videos = inject<VideoRepository>()
        // A missing video surfaces as an IOException whose message carries the 404 status.
        val missing = assertThrows(IOException::class.java) { runBlocking { videos.video("none") } }
        assertTrue(missing.message!!.contains("404"))
        // With the backend down the repository call throws, while the paging source wraps the same
        // failure in LoadResult.Error; finally restarts the backend so later tests still reach it.
        testsupport.Backend.stop()
        try {
            assertThrows(IOException::class.java) { runBlocking { videos.videos(VideoQuery(), 1, 10) } }
            val result = runBlocking { VideoPagingSource(videos, VideoQuery()).load(LoadParams.Refresh(null, 10, false)) }
            assertTrue(result is LoadResult.Error)
        } finally {
            testsupport.Backend.start()
        }
    }
}
