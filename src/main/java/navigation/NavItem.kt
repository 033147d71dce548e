/*
 * Groups a navigation route with its icon set, label resource and deep-link path.
 */
package navigation

import bottomnav.BottomNavIconSet

data class NavItem(val route: String, val iconSet: BottomNavIconSet, val labelRes: Int, val deepLinkPath: String)
