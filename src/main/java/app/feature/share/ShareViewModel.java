package app.feature.share;

import androidx.lifecycle.ViewModel;

public final class ShareViewModel extends ViewModel {
    public final re.z1_2 mutableState;
    public final data.ShareRepository repository;
    public final data.SettingsStore settings;
    public final re.z1_2 state;

    public ShareViewModel(data.ShareRepository repository, data.SettingsStore settings) {
        this.repository = repository;
        this.settings = settings;
        re.z1_2 stateFlow = re.m1_2.c(null);
        // Both fields hold the same instance, so writes through mutableState are what readers of
        // state observe.
        this.mutableState = stateFlow;
        this.state = stateFlow;
    }
}
