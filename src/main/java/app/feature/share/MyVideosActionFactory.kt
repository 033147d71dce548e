/*
 * Maps an integer kind to one result for the my-videos screen: a navigation step, a paging source
 * or a preference-backed flow. Repositories and the page type are read from the shared host on
 * each call. The result is typed Any, so callers must know which kind they passed in order to use
 * it.
 */
package app.feature.share

import common.MappedFlow
import common.TransformedFlow
import mapping.toCollectionType
import model.MyVideosPage
import paging.MangaPagingSource
import paging.NovelPagingSource
import preferences.PreferenceFlow
import preferences.dataStore
import shortvideoapi.ShortVideoQuery
import shortvideopaging.ShortVideoPagingSource
import videoapi.VideoQuery
import videopaging.VideoPagingSource

// Actions and factories of the "my videos" screen, selected by [kind].
class MyVideosActionFactory(
    val host: FlowViewModel,
    val kind: Int
): Function0<Any> {

    override fun invoke(): Any {
        // Kinds 0 to 5 have their own branches. Any other value, including a negative one, falls
        // to the else branch and builds a novel paging source.
        return when (kind) {
            0 -> {
                host.navigator.navigateUp()
                // Unit is returned explicitly so that this branch still yields a value for the Any
                // result.
                Unit
            }

            // Only the WatchHistory page queries watched videos. Every other page type, not just a
            // favorites page, queries favorited ones.
            1 -> VideoPagingSource(
                host.videoRepository,
                if (MyVideosPage.WatchHistory == host.type) {
                    VideoQuery(watched = true)
                } else {
                    VideoQuery(favorited = true)
                }
            )

            2 -> {
                val repository = host.searchSettings.repository
                val appPreferences = repository.preferences
                val data = appPreferences.context.dataStore.data
                // Wraps the DataStore flow of the "search_module_content_types" preference in
                // MappedFlow and then TransformedFlow, which also receives the host.
                TransformedFlow(
                    4,
                    MappedFlow(PreferenceFlow(data, "search_module_content_types", "", 1), 6),
                    host
                )
            }

            3 -> host.pagingSourceFactory.create()
            4 -> {
                // Unlike kinds 1 and 5, the manga and novel sources take the page type converted
                // by toCollectionType instead of a watched or favorited query.
                MangaPagingSource(
                    host.mangaRepository,
                    toCollectionType(host.type)
                )
            }

            5 ->
                ShortVideoPagingSource(
                    host.shortVideoRepository,
                    if (MyVideosPage.WatchHistory == host.type) {
                        ShortVideoQuery(watched = true)
                    } else {
                        ShortVideoQuery(favorited = true)
                    }
                )

            else ->
                NovelPagingSource(
                    host.novelRepository,
                    toCollectionType(host.type)
                )
        }
    }
}
