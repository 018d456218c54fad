package app.hallow.android.repositories;

import app.hallow.android.utilities.DispatcherProvider;

import v30.a_2;

import fa0.n0_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Builds an InAppRepository. providerA yields a UserRepository and providerC a
 * GoogleBillingRepository. providerB is not read with get() but passed whole to d_2.b.
 */
public final class PlayerRepositoryFactory implements e_2 {
    private final k_2 providerA;
    private final k_2 providerB;
    private final k_2 providerC;
    private final k_2 utilityProvider;
    private final k_2 sessionProvider;

    private PlayerRepositoryFactory(k_2 providerA, k_2 providerB, k_2 providerC, k_2 utilityProvider, k_2 sessionProvider) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.utilityProvider = utilityProvider;
        this.sessionProvider = sessionProvider;
    }

    public static PlayerRepositoryFactory create(k_2 providerA, k_2 providerB, k_2 providerC, k_2 utilityProvider, k_2 sessionProvider) {
        return new PlayerRepositoryFactory(providerA, providerB, providerC, utilityProvider, sessionProvider);
    }

    /**
     * The InAppRepository constructor fixes the argument order: UserRepository, a_2,
     * GoogleBillingRepository, DispatcherProvider, then n0_2.
     */
    public static InAppRepository newInstance(UserRepository playerRepository, a_2 heap, GoogleBillingRepository billingRepository, DispatcherProvider dispatchers, n0_2 appScope) {
        return new InAppRepository(playerRepository, heap, billingRepository, dispatchers, appScope);
    }

    @Override
    public InAppRepository get() {
        return newInstance((UserRepository) this.providerA.get(), d_2.b(this.providerB), (GoogleBillingRepository) this.providerC.get(), (DispatcherProvider) this.utilityProvider.get(),
                (n0_2) this.sessionProvider.get());
    }
}
