package app.ui.screen

import bottomnav.BottomNavPage
import navigation.NavItem

/**
 * Maps a bottom navigation page to its navigation item. A page's custom icon set
 * takes precedence over the default icons from [bottomNavIconsFor].
 */
val navRouteMapper: (BottomNavPage) -> NavItem
    get() = { nav ->
        when (nav) {
            is BottomNavPage.HomeFeed -> NavItem(
                route = nav.route,
                iconSet = nav.customBottomNavIconSet ?: bottomNavIconsFor(nav),
                labelRes = nav.labelRes,
                deepLinkPath = "/cms/${nav.route}",
            )
            is BottomNavPage.AppCenterFeed -> NavItem(
                route = nav.route,
                iconSet = nav.customBottomNavIconSet ?: bottomNavIconsFor(nav),
                labelRes = nav.labelRes,
                deepLinkPath = "/app-center",
            )
            is BottomNavPage.DiscoverFeed -> NavItem(
                route = nav.route,
                iconSet = nav.customBottomNavIconSet ?: bottomNavIconsFor(nav),
                labelRes = nav.labelRes,
                deepLinkPath = "/discover",
            )
            is BottomNavPage.GameFeed -> NavItem(
                route = nav.route,
                iconSet = nav.customBottomNavIconSet ?: bottomNavIconsFor(nav),
                labelRes = nav.labelRes,
                deepLinkPath = "/game",
            )
            is BottomNavPage.MyFeed -> NavItem(
                route = nav.route,
                iconSet = nav.customBottomNavIconSet ?: bottomNavIconsFor(nav),
                labelRes = nav.labelRes,
                deepLinkPath = "/account",
            )
        }
    }
