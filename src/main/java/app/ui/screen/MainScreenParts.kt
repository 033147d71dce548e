/*
 * Assembles the main screen from its Koin module, the bottom navigation bar, and the nav host
 * holding every feature's routes. A bar tap goes through MainScreenAction to the view model's
 * select. Routes then come back on the effects stream, and collectMainScreenEffects navigates the
 * controller that the nav host registered on AppNavigator. AppNavigator and StartupNavCoordinator
 * are singletons, so the nav host, view models and screens all share one instance of each.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import account.navigation.accountDestinations
import app.feature.game.gameDestinations
import app.feature.scan.scanDestinations
import app.feature.share.shareDestinations
import app.feature.videos.videosDestinations
import app.navigation.AppNavigator
import app.startup.StartupViewModel
import app.style.LocalButtonGroupStyle
import bottomnav.BottomNavPage
import org.koin.compose.koinInject
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import startup.StartupNavCoordinator
import uistate.LoadedSubscriptionState
import viewmodel.MainViewModel

val mainModule = module {
    single { AppNavigator() }
    single { StartupNavCoordinator() }
    viewModelOf(::MainViewModel)
    viewModelOf(::StartupViewModel)
}

/** Main-screen actions; kind 0 selects a bottom navigation page. */
class MainScreenAction(val viewModel: MainViewModel, private val kind: Int) : (BottomNavPage) -> Unit {
    /**
     * Kinds other than 0 ignore the page.
     */
    override fun invoke(page: BottomNavPage) {
        when (kind) {
            0 -> viewModel.select(page)
        }
    }
}

/** Navigates to each page the view model selects, keeping one copy of each page on the back stack. */
suspend fun collectMainScreenEffects(onAction: MainScreenAction) {
    onAction.viewModel.effects.collect { route ->
        val controller = onAction.viewModel.navigator.controller ?: return@collect
        controller.navigate(route) {
            // Pops back to the graph's start destination and saves the popped pages' state, so
            // switching pages never grows the back stack. restoreState brings a page's saved state
            // back when it is selected again, and launchSingleTop prevents a duplicate when the
            // page is already on top.
            popUpTo(controller.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}

@Composable
fun StandardBottomNavigationBarFeature(
    startupNavCoordinator: StartupNavCoordinator,
    subState: LoadedSubscriptionState,
    viewModel: MainViewModel,
    onAction: MainScreenAction,
) {
    // selectedRoute must be a StateFlow, because collectAsState is called here without an initial
    // value.
    val selected = viewModel.selectedRoute.collectAsState().value
    val style = LocalButtonGroupStyle.current
    BottomNavigation(backgroundColor = style.backgroundColor) {
        // Items follow the order of the subscription state's pages. navRouteMapper supplies each
        // item's route, icons and label.
        subState.pages.forEach { page ->
            val item = navRouteMapper(page)
            val isSelected = item.route == selected
            // The item counts as selected only when its route equals the selected route. Selection
            // switches the icon to its active form and the label to the selected text style.
            // Color.Unspecified leaves the icon's own colours untinted.
            BottomNavigationItem(
                selected = isSelected,
                onClick = { onAction(page) },
                icon = {
                    val icon = if (isSelected) item.iconSet.active else item.iconSet.inactive
                    Icon(painterResource(icon.id), null, tint = Color.Unspecified)
                },
                label = { Text(stringResource(item.labelRes), style = if (isSelected) style.selectTextStyle else style.textStyle) },
            )
        }
    }
}

@Composable
fun MainScreenContent(subState: LoadedSubscriptionState, mainNavHost: @Composable () -> Unit) {
    // The nav host fills the whole box.
    Box(Modifier.fillMaxSize()) { mainNavHost() }
}

@Composable
fun MainNavHost(innerPadding: PaddingValues) {
    val navController = rememberNavController()
    val navigator: AppNavigator = koinInject()
    val coordinator: StartupNavCoordinator = koinInject()
    // Registers this controller on the shared AppNavigator while the host is composed and clears
    // it on disposal, so navigation from outside the composition only reaches a live controller.
    DisposableEffect(navController) {
        navigator.controller = navController
        onDispose { navigator.controller = null }
    }
    // The coordinator decides which route the graph starts on.
    NavHost(navController, coordinator.startRoute, Modifier.padding(innerPadding)) {
        // The three feed pages show only their labels through plainPage. The feature route groups
        // follow them.
        plainPage(BottomNavPage.HomeFeed())
        plainPage(BottomNavPage.DiscoverFeed())
        plainPage(BottomNavPage.AppCenterFeed())
        gameDestinations()
        accountDestinations()
        scanDestinations()
        videosDestinations()
        shareDestinations()
    }
}

/** A page whose screen is not part of this app's code: it shows its name. */
private fun NavGraphBuilder.plainPage(page: BottomNavPage) {
    composable(page.route) {
        // The label is read from resources during composition, so it follows the device's current
        // language.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(stringResource(page.labelRes)) }
    }
}
