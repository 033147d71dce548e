package androidx.navigation

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import app.ui.screen.logger
import viewmodel.MainViewModel

/** The app's own lifecycle observer of the main screen (obfuscated name kept); kind 1 logs the events. */
class a(private val viewModel: MainViewModel, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            1 -> logger.d("MainScreen", "${event.name} ready=${viewModel.coordinator.ready.value}")
        }
    }
}
