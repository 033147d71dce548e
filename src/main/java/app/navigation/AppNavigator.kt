/*
 * Lets code outside the composition navigate. Calls are dropped silently while no controller is
 * attached, such as before the nav host composes or after it leaves.
 */
package app.navigation

import androidx.navigation.NavHostController
import route.Destination

/** Navigation for view models and screens; MainNavHost hands it its controller. */
class AppNavigator {
    var controller: NavHostController? = null

    fun navigate(destination: Destination) {
        controller?.navigate(destination.route)
    }

    fun navigateUp() {
        controller?.navigateUp()
    }
}
