/*
 * Dagger factory for InAppRepository. get() reads the UserRepository, GoogleBillingRepository,
 * DispatcherProvider and CoroutineScope providers straight away. providerB is instead wrapped in a
 * DoubleCheck lazy, so that dependency is fetched only when InAppRepository first asks for it, and
 * is cached after that.
 */
package app.hallow.android.repositories;

import app.hallow.android.utilities.DispatcherProvider;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an InAppRepository. providerA yields a UserRepository and providerC a
 * GoogleBillingRepository. providerB is not read with get() but passed whole to DoubleCheck.lazy.
 */
public final class PlayerRepositoryFactory implements Factory {
    private final Provider providerA;
    /**
     * Its value is never cast in this class and reaches InAppRepository only through the Lazy
     * parameter. A wrong type here therefore does not fail until the Lazy is used.
     */
    private final Provider providerB;
    private final Provider providerC;
    /**
     * Yields the DispatcherProvider passed fourth.
     */
    private final Provider utilityProvider;
    /**
     * Yields the CoroutineScope passed last.
     */
    private final Provider sessionProvider;

    private PlayerRepositoryFactory(Provider providerA, Provider providerB, Provider providerC, Provider utilityProvider, Provider sessionProvider) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.utilityProvider = utilityProvider;
        this.sessionProvider = sessionProvider;
    }

    public static PlayerRepositoryFactory create(Provider providerA, Provider providerB, Provider providerC, Provider utilityProvider, Provider sessionProvider) {
        return new PlayerRepositoryFactory(providerA, providerB, providerC, utilityProvider, sessionProvider);
    }

    /**
     * The InAppRepository constructor fixes the argument order: UserRepository, Lazy,
     * GoogleBillingRepository, DispatcherProvider, then CoroutineScope.
     */
    public static InAppRepository newInstance(UserRepository playerRepository, Lazy heap, GoogleBillingRepository billingRepository, DispatcherProvider dispatchers, CoroutineScope appScope) {
        return new InAppRepository(playerRepository, heap, billingRepository, dispatchers, appScope);
    }

    @Override
    public InAppRepository get() {
        // Each call makes a fresh Lazy, so two InAppRepository instances fetch providerB's value
        // separately.
        return newInstance((UserRepository) this.providerA.get(), DoubleCheck.lazy(this.providerB), (GoogleBillingRepository) this.providerC.get(), (DispatcherProvider) this.utilityProvider.get(),
                (CoroutineScope) this.sessionProvider.get());
    }
}
