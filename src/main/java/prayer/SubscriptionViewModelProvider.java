/*
 * Adapts SubscriptionViewModelFactory to ViewModelCreator: createViewModel hands the
 * SavedStateHandle to the factory's get, while create wraps a single adapter in a Dagger
 * InstanceFactory, so every lookup through that provider yields the same adapter.
 */
package prayer;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SubscriptionViewModelProvider implements ViewModelCreator {
    private final SubscriptionViewModelFactory factory;

    SubscriptionViewModelProvider(SubscriptionViewModelFactory subscriptionViewModelFactory) {
        this.factory = subscriptionViewModelFactory;
    }

    public static Provider create(SubscriptionViewModelFactory subscriptionViewModelFactory) {
        return InstanceFactory.create(new SubscriptionViewModelProvider(subscriptionViewModelFactory));
    }

    @Override
    public PrayerDetailViewModel createViewModel(SavedStateHandle stateHandle) {
        return this.factory.get(stateHandle);
    }
}
