/*
 * Holds the share screen's repository, its settings store and a single state flow that starts as
 * null.
 */
package app.feature.share;

import androidx.lifecycle.ViewModel;

public final class ShareViewModel extends ViewModel {
    public final kotlinx.coroutines.flow.MutableStateFlow mutableState;
    public final data.ShareRepository repository;
    public final data.SettingsStore settings;
    public final kotlinx.coroutines.flow.MutableStateFlow state;

    public ShareViewModel(data.ShareRepository repository, data.SettingsStore settings) {
        this.repository = repository;
        this.settings = settings;
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.mutableState = stateFlow;
        // mutableState and state refer to the same MutableStateFlow, so a write through either
        // field reaches collectors of both.
        this.state = stateFlow;
    }
}
