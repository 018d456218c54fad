package app.hallow.android.repositories;

import app.hallow.android.api.AuthApi;
import app.hallow.android.data.HallowDatabase;
import app.hallow.android.utilities.DispatcherProvider;

import v30.a_2;

import fa0.n0_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Builds an AuthRepository from ten providers. providerB through providerF feed the five a_2
 * parameters by position, so their order in create() fixes which a_2 lands in which constructor
 * slot.
 */
public final class AuthRepositoryFactory implements e_2 {
    private final k_2 authApiProvider;
    private final k_2 providerB;
    private final k_2 providerC;
    private final k_2 providerD;
    private final k_2 providerE;
    private final k_2 providerF;
    private final k_2 databaseProvider;
    private final k_2 sessionProvider;
    private final k_2 utilityProvider;
    private final k_2 authInfoProvider;

    private AuthRepositoryFactory(k_2 authApiProvider, k_2 providerB, k_2 providerC, k_2 providerD, k_2 providerE, k_2 providerF, k_2 databaseProvider, k_2 sessionProvider, k_2 utilityProvider, k_2 authInfoProvider) {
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

    public static AuthRepositoryFactory create(k_2 authApiProvider, k_2 providerB, k_2 providerC, k_2 providerD, k_2 providerE, k_2 providerF, k_2 databaseProvider, k_2 sessionProvider, k_2 utilityProvider, k_2 authInfoProvider) {
        return new AuthRepositoryFactory(authApiProvider, providerB, providerC, providerD, providerE, providerF, databaseProvider, sessionProvider, utilityProvider, authInfoProvider);
    }

    /**
     * All five a_2 parameters share one type, so the compiler cannot catch them being reordered.
     */
    public static AuthRepository newInstance(AuthApi authApi, a_2 analyticsTracker, a_2 analyticsTracker1, a_2 analyticsTracker2, a_2 analyticsTracker3, a_2 analyticsTracker4, HallowDatabase database, n0_2 appScope, DispatcherProvider dispatchers, SessionStore settingsRepository) {
        return new AuthRepository(authApi, analyticsTracker, analyticsTracker1, analyticsTracker2, analyticsTracker3, analyticsTracker4, database, appScope, dispatchers, settingsRepository);
    }

    /**
     * Unlike the other providers, B through F are not read with get(). Each provider object itself
     * is passed to d_2.b, and that result is what AuthRepository receives.
     */
    @Override
    public AuthRepository get() {
        return newInstance((AuthApi) this.authApiProvider.get(), d_2.b(this.providerB), d_2.b(this.providerC), d_2.b(this.providerD), d_2.b(this.providerE), d_2.b(this.providerF), (HallowDatabase) this.databaseProvider.get(),
                (n0_2) this.sessionProvider.get(), (DispatcherProvider) this.utilityProvider.get(), (SessionStore) this.authInfoProvider.get());
    }
}
