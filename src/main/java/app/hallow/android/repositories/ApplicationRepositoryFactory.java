package app.hallow.android.repositories;

import android.app.Application;

import app.hallow.android.utilities.DispatcherProvider;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds a GoogleBillingRepository from the Application, an n0_2 and a DispatcherProvider, read
 * from the providers in that order.
 */
public final class ApplicationRepositoryFactory implements e_2 {
    private final k_2 applicationProvider;
    private final k_2 sessionProvider;
    private final k_2 utilityProvider;

    private ApplicationRepositoryFactory(k_2 applicationProvider, k_2 sessionProvider, k_2 utilityProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.utilityProvider = utilityProvider;
    }

    public static ApplicationRepositoryFactory create(k_2 applicationProvider, k_2 sessionProvider, k_2 utilityProvider) {
        return new ApplicationRepositoryFactory(applicationProvider, sessionProvider, utilityProvider);
    }

    public static GoogleBillingRepository newInstance(Application application, n0_2 appScope, DispatcherProvider dispatchers) {
        return new GoogleBillingRepository(application, appScope, dispatchers);
    }

    /**
     * Nothing here caches the result. Each call constructs a new GoogleBillingRepository from
     * fresh provider reads.
     */
    @Override
    public GoogleBillingRepository get() {
        return newInstance((Application) this.applicationProvider.get(), (n0_2) this.sessionProvider.get(), (DispatcherProvider) this.utilityProvider.get());
    }
}
