/*
 * ready begins false as an observable flag, and startRoute is always "home".
 */
package startup

import kotlinx.coroutines.flow.MutableStateFlow

/** Shared by the startup work and the main screen: whether startup is done, and the first page. */
class StartupNavCoordinator {
    val ready = MutableStateFlow(false)
    val startRoute = "home"
}
