package intentions;

import app.hallow.android.repositories.CommunityRepository;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for RefreshScheduler. repoProvider must supply CoroutineScope, and dataSourceProvider must supply
 * CommunityRepository.
 */
public final class RepositoryFactory implements Factory {

    private final Provider repoProvider;

    private final Provider dataSourceProvider;

    public static RepositoryFactory of(Provider repoProvider, Provider dataSourceProvider) {

        return new RepositoryFactory(repoProvider, dataSourceProvider);

    }

    public static RefreshScheduler create(CoroutineScope repo, CommunityRepository dataSource) {

        return new RefreshScheduler(repo, dataSource);

    }

    /**
     * Builds a new RefreshScheduler on every call, with no caching. A provider of the wrong type
     * fails with ClassCastException.
     */
    @Override
    public RefreshScheduler get() {

        return create((CoroutineScope) this.repoProvider.get(), (CommunityRepository) this.dataSourceProvider.get());

    }

    private RepositoryFactory(Provider repoProvider, Provider dataSourceProvider) {

        this.repoProvider = repoProvider;

        this.dataSourceProvider = dataSourceProvider;

    }

}
