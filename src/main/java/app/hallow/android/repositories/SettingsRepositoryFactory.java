package app.hallow.android.repositories;

import app.hallow.android.utilities.DispatcherProvider;

import y30.e_2;
import y30.k_2;

/**
 * Builds a ContactRepository whose only dependency is a DispatcherProvider. Each get() returns a
 * new instance.
 */
public final class SettingsRepositoryFactory implements e_2 {
    private final k_2 utilityProvider;

    private SettingsRepositoryFactory(k_2 utilityProvider) {
        this.utilityProvider = utilityProvider;
    }

    public static SettingsRepositoryFactory create(k_2 utilityProvider) {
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
