/*
 * Does nothing unless kind is 1. In that case each lifecycle event is logged together with the
 * coordinator's ready flag as it stands at that moment.
 */
package app.ui.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import viewmodel.MainViewModel

/** The main screen's lifecycle observer; kind 1 logs the events. */
class MainScreenLifecycleObserver(private val viewModel: MainViewModel, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            1 -> logger.d("MainScreen", "${event.name} ready=${viewModel.coordinator.ready.value}")
        }
    }
}
