/*
 * Dagger factory that assembles an AuthRepository from ten dependencies. create() only records the
 * providers. get() reads the AuthApi, HallowDatabase, CoroutineScope, DispatcherProvider and
 * SessionStore providers at once. The other five providers are wrapped with DoubleCheck.lazy, so
 * their values are fetched only when AuthRepository first calls get() on the Lazy, and are reused
 * after that. Each call to get() produces a new AuthRepository with new Lazy wrappers.
 */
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
 * Builds an AuthRepository from ten providers. userRepositoryProvider through cacheManagerProvider
 * feed the five Lazy parameters by position, so their order in create() fixes which Lazy lands in
 * which constructor slot.
 */
public final class AuthRepositoryFactory implements Factory {
    private final Provider authApiProvider;
    /**
     * This provider is not called while AuthRepository.get() runs. Its value is first requested
     * through the Lazy built from it, as are the values of the next four providers.
     */
    private final Provider userRepositoryProvider;
    private final Provider trackerProvider;
    private final Provider intercomProvider;
    private final Provider sessionManagerProvider;
    private final Provider cacheManagerProvider;
    private final Provider databaseProvider;
    private final Provider appScopeProvider;
    private final Provider appCoroutineDispatchersProvider;
    /**
     * Yields the SessionStore that AuthRepository receives as settingsRepository.
     */
    private final Provider settingsRepositoryProvider;

    /**
     * The constructor is private, so instances come only through create(). It stores the providers
     * without reading them.
     */
    private AuthRepositoryFactory(Provider authApiProvider, Provider userRepositoryProvider, Provider trackerProvider, Provider intercomProvider, Provider sessionManagerProvider, Provider cacheManagerProvider, Provider databaseProvider, Provider appScopeProvider, Provider appCoroutineDispatchersProvider, Provider settingsRepositoryProvider) {
        this.authApiProvider = authApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.intercomProvider = intercomProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.databaseProvider = databaseProvider;
        this.appScopeProvider = appScopeProvider;
        this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    /**
     * The argument order must match the constructor. All ten share the raw Provider type, so a
     * swap still compiles. It then shows up later, either as a ClassCastException or as a Lazy
     * that returns an unexpected value.
     */
    public static AuthRepositoryFactory create(Provider authApiProvider, Provider userRepositoryProvider, Provider trackerProvider, Provider intercomProvider, Provider sessionManagerProvider, Provider cacheManagerProvider, Provider databaseProvider, Provider appScopeProvider, Provider appCoroutineDispatchersProvider, Provider settingsRepositoryProvider) {
        return new AuthRepositoryFactory(authApiProvider, userRepositoryProvider, trackerProvider, intercomProvider, sessionManagerProvider, cacheManagerProvider, databaseProvider, appScopeProvider, appCoroutineDispatchersProvider, settingsRepositoryProvider);
    }

    /**
     * All five Lazy parameters share one type, so the compiler cannot catch them being reordered.
     */
    public static AuthRepository newInstance(AuthApi authApi, Lazy userRepository, Lazy tracker, Lazy intercom, Lazy sessionManager, Lazy cacheManager, HallowDatabase database, CoroutineScope appScope, DispatcherProvider dispatchers, SessionStore settingsRepository) {
        return new AuthRepository(authApi, userRepository, tracker, intercom, sessionManager, cacheManager, database, appScope, dispatchers, settingsRepository);
    }

    /**
     * Unlike the other providers, the five Lazy ones are not read with get(). Each provider object
     * itself is passed to DoubleCheck.lazy, and that result is what AuthRepository receives.
     */
    @Override
    public AuthRepository get() {
        // DoubleCheck.lazy calls its provider at most once and returns the same value afterwards,
        // even across threads. Fresh wrappers are made on each get(), so two AuthRepository
        // instances do not share cached values.
        return newInstance((AuthApi) this.authApiProvider.get(), DoubleCheck.lazy(this.userRepositoryProvider), DoubleCheck.lazy(this.trackerProvider), DoubleCheck.lazy(this.intercomProvider), DoubleCheck.lazy(this.sessionManagerProvider), DoubleCheck.lazy(this.cacheManagerProvider), (HallowDatabase) this.databaseProvider.get(),
                (CoroutineScope) this.appScopeProvider.get(), (DispatcherProvider) this.appCoroutineDispatchersProvider.get(), (SessionStore) this.settingsRepositoryProvider.get());
    }
}
