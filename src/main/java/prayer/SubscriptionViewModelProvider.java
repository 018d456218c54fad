package prayer;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Each createViewModel call builds a new PrayerDetailViewModel through factory.get. The
 * constructor is package-private, so other packages must go through create.
 */
public final class SubscriptionViewModelProvider implements ViewModelCreator {
    private final SubscriptionViewModelFactory factory;

    SubscriptionViewModelProvider(SubscriptionViewModelFactory subscriptionViewModelFactory) {
        this.factory = subscriptionViewModelFactory;
    }

    public static k_2 create(SubscriptionViewModelFactory subscriptionViewModelFactory) {
        return f_2.a(new SubscriptionViewModelProvider(subscriptionViewModelFactory));
    }

    @Override
    public PrayerDetailViewModel createViewModel(a1_2 stateHandle) {
        return this.factory.get(stateHandle);
    }
}
