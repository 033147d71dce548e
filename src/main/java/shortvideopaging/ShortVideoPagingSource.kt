/*
 * Pages through short videos for a fixed query, forwarding page and size to the repository;
 * NumberedPagingSource decides the numbering and the last page.
 */
package shortvideopaging

import app.data.video.ShortVideoRepository
import app.data.video.Video
import paging.NumberedPagingSource
import shortvideoapi.ShortVideoQuery

class ShortVideoPagingSource(
    private val repository: ShortVideoRepository,
    private val query: ShortVideoQuery,
) : NumberedPagingSource<Video>() {
    override suspend fun fetch(page: Int, size: Int) = repository.shortVideos(query, page, size)
}
