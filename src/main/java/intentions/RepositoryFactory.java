package intentions;

import app.hallow.android.repositories.CommunityRepository;

import fa0.n0_2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for RefreshScheduler. repoProvider must supply n0_2, and dataSourceProvider must supply
 * CommunityRepository.
 */
public final class RepositoryFactory implements Factory {

    private final Provider repoProvider;

    private final Provider dataSourceProvider;

    public static RepositoryFactory of(Provider repoProvider, Provider dataSourceProvider) {

        return new RepositoryFactory(repoProvider, dataSourceProvider);

    }

    public static RefreshScheduler create(n0_2 repo, CommunityRepository dataSource) {

        return new RefreshScheduler(repo, dataSource);

    }

    /**
     * Builds a new RefreshScheduler on every call, with no caching. A provider of the wrong type
     * fails with ClassCastException.
     */
    @Override
    public RefreshScheduler get() {

        return create((n0_2) this.repoProvider.get(), (CommunityRepository) this.dataSourceProvider.get());

    }

    private RepositoryFactory(Provider repoProvider, Provider dataSourceProvider) {

        this.repoProvider = repoProvider;

        this.dataSourceProvider = dataSourceProvider;

    }

}
