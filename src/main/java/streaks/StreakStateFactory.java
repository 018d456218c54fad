package streaks;

import app.hallow.android.repositories.SettingsStore;

import y30.e_2;
import y30.k_2;

/**
 * Each get() builds a new StreakSettingsViewModel, reading the settings store from the provider at
 * that moment.
 */
public final class StreakStateFactory implements e_2 {
    private final k_2 repositoryProvider;

    private StreakStateFactory(k_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StreakSettingsViewModel newStreakState(SettingsStore settingsStore) {
        return new StreakSettingsViewModel(settingsStore);
    }

    public static StreakStateFactory newInstance(k_2 repositoryProvider) {
        return new StreakStateFactory(repositoryProvider);
    }

    @Override
    public StreakSettingsViewModel get() {
        return newStreakState((SettingsStore) this.repositoryProvider.get());
    }
}
