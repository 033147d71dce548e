/*
 * Koin wiring for the data layer. The three stores take the Android context. Backend takes the
 * "backend_url" property, set at startup, and the SessionStore. Each repository is built by its
 * constructor, with its dependencies resolved from this graph. All of these are singletons shared
 * app-wide, except the two use cases, which are built fresh for each request.
 */
package app.data

import app.core.analytics.EventTracker
import app.data.account.AccountRepository
import app.data.book.MangaRepository
import app.data.book.NovelRepository
import app.data.chapter.ChapterRepository
import app.data.config.ConfigRepository
import app.data.payment.DepositRepository
import app.data.preferences.SessionStore
import app.data.preferences.UserPreferences
import app.data.video.ShortVideoRepository
import app.data.video.VideoRepository
import app.domain.DetailRepository
import app.domain.GroupRepository
import app.domain.ListRepository
import app.domain.MediaRepository
import app.domain.SignInUseCase
import app.domain.SignUpUseCase
import data.SettingsStore
import data.ShareRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val dataModule = module {
    single { SessionStore(androidContext()) }
    single { UserPreferences(androidContext()) }
    single { SettingsStore(androidContext()) }
    // get() resolves the single SessionStore, so the Backend and the sign-in flow share one token.
    single { Backend(getProperty("backend_url"), get()) }
    singleOf(::AccountRepository)
    singleOf(::ConfigRepository)
    singleOf(::VideoRepository)
    singleOf(::ShortVideoRepository)
    singleOf(::MangaRepository)
    singleOf(::NovelRepository)
    singleOf(::ChapterRepository)
    singleOf(::ShareRepository)
    singleOf(::DepositRepository)
    singleOf(::ListRepository)
    singleOf(::GroupRepository)
    singleOf(::DetailRepository)
    singleOf(::MediaRepository)
    singleOf(::EventTracker)
    // A factory, so each injection gets its own use case. The backend, session and repositories
    // behind it are still the shared singletons.
    factoryOf(::SignInUseCase)
    factoryOf(::SignUpUseCase)
}
