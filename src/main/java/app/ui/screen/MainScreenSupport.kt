/*
 * Builds the app's main screen and picks the default bottom-navigation icons for each page type.
 * MainScreen gets its view model from Koin, starts a coroutine that collects screen effects
 * through an action object, and registers a lifecycle observer on the current lifecycle owner. The
 * scaffold, bottom bar and navigation host appear only once the view model's state is a loaded
 * subscription. The same action object goes to both the effect collector and the bottom bar.
 */
package app.ui.screen

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.R
import bottomnav.BottomNavIconSet
import bottomnav.BottomNavPage
import bottomnav.DrawableResId
import com.paulkman.nova.core.logging.NovaLogger
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import startup.StartupNavCoordinator
import uistate.LoadedSubscriptionState
import viewmodel.MainViewModel

/**
 * Top-level and public, so a single logger instance is shared by every reader in the package.
 */
val logger = NovaLogger()

/**
 * Returns the default active and inactive icon pair for a page; any page type not matched by a
 * branch above falls to the else branch.
 */
fun bottomNavIconsFor(n: BottomNavPage): BottomNavIconSet = when (n) {
    is BottomNavPage.HomeFeed -> BottomNavIconSet(
        active = DrawableResId(R.drawable.ic_bottom_nav_home_active),
        inactive = DrawableResId(R.drawable.ic_bottom_nav_home_inactive),
    )
    is BottomNavPage.GameFeed -> BottomNavIconSet(
        active = DrawableResId(R.drawable.ic_bottom_nav_game_active),
        inactive = DrawableResId(R.drawable.ic_bottom_nav_game_inactive),
    )
    is BottomNavPage.DiscoverFeed -> BottomNavIconSet(
        active = DrawableResId(R.drawable.ic_bottom_nav_discover_active),
        inactive = DrawableResId(R.drawable.ic_bottom_nav_discover_inactive),
    )
    is BottomNavPage.MyFeed -> BottomNavIconSet(
        active = DrawableResId(R.drawable.ic_bottom_nav_my_active),
        inactive = DrawableResId(R.drawable.ic_bottom_nav_my_inactive),
    )
    is BottomNavPage.AppCenterFeed -> BottomNavIconSet(
        active = DrawableResId(R.drawable.ic_bottom_nav_apps_active),
        inactive = DrawableResId(R.drawable.ic_bottom_nav_apps_inactive),
    )
    else -> BottomNavIconSet(
        active = DrawableResId(R.drawable.ic_bottom_nav_sexy_active),
        inactive = DrawableResId(R.drawable.ic_bottom_nav_sexy_inactive),
    )
}

@Composable
fun MainScreen(modifier: Modifier) {
    val viewModel: MainViewModel = koinViewModel()

    // Built anew on each recomposition, but the effect below keeps the instance captured when it
    // launched, because its only key is the view model.
    val onAction = MainScreenAction(viewModel, 0)

    // Runs once per view model instance and is cancelled when MainScreen leaves composition.
    LaunchedEffect(viewModel) {
        collectMainScreenEffects(onAction)
    }

    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // When the lifecycle owner changes, onDispose removes the old observer before a new one is
    // added, so at most one observer from this call is registered.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = MainScreenLifecycleObserver(viewModel, 1)
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // With initial null, nothing matches in the when below and no UI is drawn until the state
    // becomes a LoadedSubscriptionState.
    val subscriptionUiState = viewModel.uiState.collectAsState(initial = null).value
    when (val sub = subscriptionUiState) {
        is LoadedSubscriptionState -> {
            // Resolved only on the loaded branch, so the coordinator is not injected before the
            // subscription state arrives.
            val startupNavCoordinator = koinInject<StartupNavCoordinator>()
            Scaffold(
                modifier = modifier,
                bottomBar = {
                    StandardBottomNavigationBarFeature(
                        startupNavCoordinator = startupNavCoordinator,
                        subState = sub,
                        viewModel = viewModel,
                        onAction = onAction,
                    )
                },
            ) { innerPadding ->
                MainScreenContent(
                    subState = sub,
                    mainNavHost = { MainNavHost(innerPadding) },
                )
            }
        }
    }
}
