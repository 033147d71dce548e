/*
 * Drives the main screen's bottom bar: uiState stays null until the coordinator reports ready,
 * then carries the five pages, and the selection starts at the coordinator's start route.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.navigation.AppNavigator
import bottomnav.BottomNavPage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import startup.StartupNavCoordinator
import uistate.LoadedSubscriptionState

class MainViewModel(val coordinator: StartupNavCoordinator, val navigator: AppNavigator) : ViewModel() {
    private val pages = listOf(
        BottomNavPage.HomeFeed(), BottomNavPage.GameFeed(), BottomNavPage.DiscoverFeed(),
        BottomNavPage.MyFeed(), BottomNavPage.AppCenterFeed(),
    )

    val uiState = coordinator.ready.map { if (it) LoadedSubscriptionState(pages) else null }

    val selectedRoute = MutableStateFlow(coordinator.startRoute)

    /** Routes to navigate to, collected by the main screen. */
    val effects = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun select(page: BottomNavPage) {
        selectedRoute.value = page.route
        // tryEmit never suspends; with no collector, or with the one-slot buffer full, the route
        // is dropped while selectedRoute still changes.
        effects.tryEmit(page.route)
    }
}
