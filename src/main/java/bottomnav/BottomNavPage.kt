/*
 * Describes bottom-navigation tabs by route string and label resource. DrawableResId wraps a
 * drawable id, and BottomNavIconSet pairs the active and inactive icons that a tab can override.
 */
package bottomnav

import app.R

data class DrawableResId(val id: Int)

data class BottomNavIconSet(val active: DrawableResId, val inactive: DrawableResId)

/** The pages of the bottom navigation; a page may bring its own icon set. */
sealed class BottomNavPage(val route: String, val labelRes: Int, val customBottomNavIconSet: BottomNavIconSet?) {
    /**
     * Pages are classes rather than objects, so each instance can carry its own icon set; the
     * default null keeps none.
     */
    class HomeFeed(iconSet: BottomNavIconSet? = null) : BottomNavPage("home", R.string.nav_home, iconSet)
    class GameFeed(iconSet: BottomNavIconSet? = null) : BottomNavPage("game", R.string.nav_game, iconSet)
    class DiscoverFeed(iconSet: BottomNavIconSet? = null) : BottomNavPage("discover", R.string.nav_discover, iconSet)
    class MyFeed(iconSet: BottomNavIconSet? = null) : BottomNavPage("account", R.string.nav_my, iconSet)
    class AppCenterFeed(iconSet: BottomNavIconSet? = null) : BottomNavPage("app-center", R.string.nav_app_center, iconSet)
}
