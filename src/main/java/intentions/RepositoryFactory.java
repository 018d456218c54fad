/*
 * Dagger factory: of wraps the two providers, and each get pulls a scope and a repository from
 * them and hands both to create.
 */
package intentions;

import app.hallow.android.repositories.CommunityRepository;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for RefreshScheduler from a CoroutineScope and a CommunityRepository provider.
 */
public final class RepositoryFactory implements Factory {

    private final Provider appScopeProvider;

    private final Provider communityRepositoryProvider;

    public static RepositoryFactory of(Provider appScopeProvider, Provider communityRepositoryProvider) {

        return new RepositoryFactory(appScopeProvider, communityRepositoryProvider);

    }

    /**
     * Static, so a RefreshScheduler can be built from already resolved dependencies without a
     * factory instance.
     */
    public static RefreshScheduler create(CoroutineScope appScope, CommunityRepository communityRepository) {

        return new RefreshScheduler(appScope, communityRepository);

    }

    @Override
    public RefreshScheduler get() {

        // Each call asks the providers again and builds a fresh scheduler, with nothing cached
        // here. A provider that yields the wrong type fails with ClassCastException at the cast.
        return create((CoroutineScope) this.appScopeProvider.get(), (CommunityRepository) this.communityRepositoryProvider.get());

    }

    private RepositoryFactory(Provider appScopeProvider, Provider communityRepositoryProvider) {

        this.appScopeProvider = appScopeProvider;

        this.communityRepositoryProvider = communityRepositoryProvider;

    }

}
