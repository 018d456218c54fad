package app.hallow.android.repositories;

import app.hallow.android.utilities.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ContactRepository whose only dependency is a DispatcherProvider. Each get() returns a
 * new instance.
 */
public final class SettingsRepositoryFactory implements Factory {
    private final Provider utilityProvider;

    private SettingsRepositoryFactory(Provider utilityProvider) {
        this.utilityProvider = utilityProvider;
    }

    public static SettingsRepositoryFactory create(Provider utilityProvider) {
        return new SettingsRepositoryFactory(utilityProvider);
    }

    public static ContactRepository newInstance(DispatcherProvider dispatchers) {
        return new ContactRepository(dispatchers);
    }

    @Override
    public ContactRepository get() {
        return newInstance((DispatcherProvider) this.utilityProvider.get());
    }
}
