/*
 * Dagger factory that builds a ContactRepository whose only dependency is a DispatcherProvider.
 * create() stores the provider, and each get() reads it, casts its value and calls newInstance, so
 * every call gives a new ContactRepository.
 */
package app.hallow.android.repositories;

import app.hallow.android.utilities.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsRepositoryFactory implements Factory {
    private final Provider appCoroutineDispatchersProvider;

    private SettingsRepositoryFactory(Provider appCoroutineDispatchersProvider) {
        this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
    }

    public static SettingsRepositoryFactory create(Provider appCoroutineDispatchersProvider) {
        return new SettingsRepositoryFactory(appCoroutineDispatchersProvider);
    }

    public static ContactRepository newInstance(DispatcherProvider dispatchers) {
        return new ContactRepository(dispatchers);
    }

    @Override
    public ContactRepository get() {
        return newInstance((DispatcherProvider) this.appCoroutineDispatchersProvider.get());
    }
}
