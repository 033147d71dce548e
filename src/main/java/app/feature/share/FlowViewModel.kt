/*
 * View model that exposes paged content for the screen. It combines constructor-supplied
 * repositories with further repositories and a navigator resolved through Koin. Two pagers load
 * pages of 100 and two load pages of 30. Each pager gets its PagingSource from a
 * MyVideosActionFactory selected by number and holding this view model, and each paged flow is
 * cached in the view model's scope.
 */
package app.feature.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.core.analytics.EventTracker
import app.data.account.AccountRepository
import app.data.chapter.ChapterRepository
import app.data.preferences.UserPreferences
import app.domain.DetailRepository
import app.domain.GroupRepository
import app.domain.ListRepository
import app.domain.MediaRepository
import app.data.book.MangaRepository
import app.data.book.NovelRepository
import app.data.video.ShortVideoRepository
import app.data.video.VideoRepository
import app.model.ContentType
import kotlinx.coroutines.flow.Flow
import navigation.AppNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("UNCHECKED_CAST")
class FlowViewModel(
    val type: ContentType,
    val listRepository: ListRepository,
    val groupRepository: GroupRepository,
    val detailRepository: DetailRepository,
    val userPreferences: UserPreferences,
    val mediaRepository: MediaRepository,
    val chapterRepository: ChapterRepository,
    val accountRepository: AccountRepository,
    val eventTracker: EventTracker,
) : ViewModel(), KoinComponent {

    // What MyVideosActionFactory reads on its host.
    val navigator: AppNavigator by inject()
    /**
     * These inject delegates resolve from Koin only on first access, not during construction.
     */
    val videoRepository: VideoRepository by inject()
    val shortVideoRepository: ShortVideoRepository by inject()
    val mangaRepository: MangaRepository by inject()
    val novelRepository: NovelRepository by inject()
    val searchSettings = SearchSettings(SearchSettingsRepository(userPreferences))
    val pagingSourceFactory = PagingSourceFactory(this)

    /**
     * Both lazies run their factory on first read and keep the result.
     */
    val longVideoSource: Lazy<Any?> = lazy(MyVideosActionFactory(this, 3))

    val contentTypes: Lazy<Any?> = lazy(MyVideosActionFactory(this, 2))

    /**
     * Pager calls the factory for each new PagingSource, including after invalidation. With
     * prefetchDistance 2, the next page loads once the list is within two items of the loaded end.
     */
    val largePageItems: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = 100, prefetchDistance = 2, enablePlaceholders = false),
        pagingSourceFactory = MyVideosActionFactory(this, 4) as () -> PagingSource<Int, Any>,
    ).flow.cachedIn(viewModelScope)

    val largePageExtras: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = 100, prefetchDistance = 2, enablePlaceholders = false),
        pagingSourceFactory = MyVideosActionFactory(this, 6) as () -> PagingSource<Int, Any>,
    ).flow.cachedIn(viewModelScope)

    /**
     * Left at the PagingConfig defaults, prefetch distance equals the page size of 30 and
     * placeholders are enabled, unlike the two pagers of 100.
     */
    val smallPageItems: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = 30),
        pagingSourceFactory = MyVideosActionFactory(this, 1) as () -> PagingSource<Int, Any>,
    ).flow.cachedIn(viewModelScope)

    val smallPageExtras: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = 30),
        pagingSourceFactory = MyVideosActionFactory(this, 5) as () -> PagingSource<Int, Any>,
    ).flow.cachedIn(viewModelScope)
}
