/*
 * The view model carries the feature flags and the coordinator whose ready flag gates the main
 * screen, and StartupWork performs the load. Only an IOException is caught; it is reported on the
 * main dispatcher, and then ready is set. Any other exception propagates before ready is set.
 */
package app.startup

import androidx.lifecycle.ViewModel
import app.ui.screen.ContextAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import startup.StartupNavCoordinator
import update.FeatureFlags
import java.io.IOException
import kotlin.coroutines.Continuation

class StartupViewModel(val featureFlags: FeatureFlags, val coordinator: StartupNavCoordinator) : ViewModel()

/**
 * The startup work: loads the feature flags, reports a failure through [action], and then lets the
 * main screen show its pages either way.
 */
class StartupWork(
    private val viewModel: StartupViewModel,
    private val action: ContextAction,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.featureFlags.load()
        } catch (e: IOException) {
            withContext(Dispatchers.Main) { action(e) }
        }
        viewModel.coordinator.ready.value = true
    }
}
