/*
 * Adapts PrayerViewModelFactory to the ViewModelCreator interface: createViewModel forwards the
 * SavedStateHandle to the factory's get, and create wraps one adapter in a Dagger InstanceFactory,
 * a provider that returns that same instance on each get.
 */
package prayer;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.scenes.prayer.CollectionDetailViewModel;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PrayerViewModelProvider implements ViewModelCreator {
    private final PrayerViewModelFactory factory;

    PrayerViewModelProvider(PrayerViewModelFactory prayerViewModelFactory) {
        this.factory = prayerViewModelFactory;
    }

    public static Provider create(PrayerViewModelFactory prayerViewModelFactory) {
        return InstanceFactory.create(new PrayerViewModelProvider(prayerViewModelFactory));
    }

    @Override
    public CollectionDetailViewModel createViewModel(SavedStateHandle stateHandle) {
        return this.factory.get(stateHandle);
    }
}
