/*
 * Pages videos for one fixed query; NumberedPagingSource picks the page and size, and each fetch
 * hands them with the query to the repository.
 */
package videopaging

import app.data.video.Video
import app.data.video.VideoRepository
import paging.NumberedPagingSource
import videoapi.VideoQuery

class VideoPagingSource(
    private val repository: VideoRepository,
    private val query: VideoQuery,
) : NumberedPagingSource<Video>() {
    override suspend fun fetch(page: Int, size: Int) = repository.videos(query, page, size)
}
