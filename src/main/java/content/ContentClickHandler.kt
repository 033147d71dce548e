/*
 * Resolves a clicked id to a destination with the supplied function, then hands that destination
 * to the app navigator.
 */
package content

import navigation.AppNavigator
import route.Destination

// Opens the destination of the clicked item's id (a book's chapter list, a short video).
class ContentClickHandler(private val navigator: AppNavigator, private val destination: (String) -> Destination) : (String) -> Unit {
    override fun invoke(id: String) = navigator.navigate(destination(id))
}
