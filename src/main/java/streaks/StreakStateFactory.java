/*
 * Dagger factory for StreakSettingsViewModel. It keeps one provider and builds a new view model on
 * each get().
 */
package streaks;

import app.hallow.android.repositories.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreakStateFactory implements Factory {
    private final Provider repositoryProvider;

    private StreakStateFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StreakSettingsViewModel newStreakState(SettingsStore settingsStore) {
        return new StreakSettingsViewModel(settingsStore);
    }

    public static StreakStateFactory newInstance(Provider repositoryProvider) {
        return new StreakStateFactory(repositoryProvider);
    }

    @Override
    public StreakSettingsViewModel get() {
        // Reads the provider on every call and casts the result to SettingsStore. A value of
        // another type fails with ClassCastException.
        return newStreakState((SettingsStore) this.repositoryProvider.get());
    }
}
