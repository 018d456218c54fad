package app.hallow.android.repositories;

import app.hallow.android.api.AuthApi;
import app.hallow.android.data.HallowDatabase;
import app.hallow.android.utilities.DispatcherProvider;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an AuthRepository from ten providers. providerB through providerF feed the five a_2
 * parameters by position, so their order in create() fixes which a_2 lands in which constructor
 * slot.
 */
public final class AuthRepositoryFactory implements Factory {
    private final Provider authApiProvider;
    private final Provider providerB;
    private final Provider providerC;
    private final Provider providerD;
    private final Provider providerE;
    private final Provider providerF;
    private final Provider databaseProvider;
    private final Provider sessionProvider;
    private final Provider utilityProvider;
    private final Provider authInfoProvider;

    private AuthRepositoryFactory(Provider authApiProvider, Provider providerB, Provider providerC, Provider providerD, Provider providerE, Provider providerF, Provider databaseProvider, Provider sessionProvider, Provider utilityProvider, Provider authInfoProvider) {
        this.authApiProvider = authApiProvider;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.utilityProvider = utilityProvider;
        this.authInfoProvider = authInfoProvider;
    }

    public static AuthRepositoryFactory create(Provider authApiProvider, Provider providerB, Provider providerC, Provider providerD, Provider providerE, Provider providerF, Provider databaseProvider, Provider sessionProvider, Provider utilityProvider, Provider authInfoProvider) {
        return new AuthRepositoryFactory(authApiProvider, providerB, providerC, providerD, providerE, providerF, databaseProvider, sessionProvider, utilityProvider, authInfoProvider);
    }

    /**
     * All five a_2 parameters share one type, so the compiler cannot catch them being reordered.
     */
    public static AuthRepository newInstance(AuthApi authApi, Lazy analyticsTracker, Lazy analyticsTracker1, Lazy analyticsTracker2, Lazy analyticsTracker3, Lazy analyticsTracker4, HallowDatabase database, CoroutineScope appScope, DispatcherProvider dispatchers, SessionStore settingsRepository) {
        return new AuthRepository(authApi, analyticsTracker, analyticsTracker1, analyticsTracker2, analyticsTracker3, analyticsTracker4, database, appScope, dispatchers, settingsRepository);
    }

    /**
     * Unlike the other providers, B through F are not read with get(). Each provider object itself
     * is passed to d_2.b, and that result is what AuthRepository receives.
     */
    @Override
    public AuthRepository get() {
        return newInstance((AuthApi) this.authApiProvider.get(), DoubleCheck.lazy(this.providerB), DoubleCheck.lazy(this.providerC), DoubleCheck.lazy(this.providerD), DoubleCheck.lazy(this.providerE), DoubleCheck.lazy(this.providerF), (HallowDatabase) this.databaseProvider.get(),
                (CoroutineScope) this.sessionProvider.get(), (DispatcherProvider) this.utilityProvider.get(), (SessionStore) this.authInfoProvider.get());
    }
}
