/*
 * Dagger factory for a GoogleBillingRepository. create() keeps three providers and reads none of
 * them; only get() reads them, casts each value and forwards it to newInstance. So nothing is
 * built until get() is called, and each call builds a fresh repository.
 */
package app.hallow.android.repositories;

import android.app.Application;

import app.hallow.android.utilities.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a GoogleBillingRepository from the Application, a CoroutineScope and a DispatcherProvider, read
 * from the providers in that order.
 */
public final class ApplicationRepositoryFactory implements Factory {
    private final Provider applicationProvider;
    /**
     * Supplies the CoroutineScope passed to the repository as appScope.
     */
    private final Provider sessionProvider;
    /**
     * Supplies the DispatcherProvider passed third.
     */
    private final Provider utilityProvider;

    private ApplicationRepositoryFactory(Provider applicationProvider, Provider sessionProvider, Provider utilityProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.utilityProvider = utilityProvider;
    }

    public static ApplicationRepositoryFactory create(Provider applicationProvider, Provider sessionProvider, Provider utilityProvider) {
        return new ApplicationRepositoryFactory(applicationProvider, sessionProvider, utilityProvider);
    }

    public static GoogleBillingRepository newInstance(Application application, CoroutineScope appScope, DispatcherProvider dispatchers) {
        return new GoogleBillingRepository(application, appScope, dispatchers);
    }

    @Override
    public GoogleBillingRepository get() {
        // The fields are raw Provider, so create() cannot check them. A provider holding the wrong
        // type shows up here as a ClassCastException.
        return newInstance((Application) this.applicationProvider.get(), (CoroutineScope) this.sessionProvider.get(), (DispatcherProvider) this.utilityProvider.get());
    }
}
