/*
 * Dagger factory: of captures two providers, get resolves them, and create builds the list view
 * model with the user repository passed first.
 */
package lannono;

import app.hallow.android.repositories.SearchRepository2;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for LannoNoListViewModel. repoProvider must supply UserRepository, and
 * serviceProvider must supply SearchRepository2, despite their names.
 */
public final class ServiceFactory implements Factory {

    private final Provider repoProvider;

    private final Provider serviceProvider;

    public static ServiceFactory of(Provider repoProvider, Provider serviceProvider) {

        return new ServiceFactory(repoProvider, serviceProvider);

    }

    /**
     * Static entry point that takes already resolved dependencies and bypasses the providers.
     */
    public static LannoNoListViewModel create(UserRepository service, SearchRepository2 searchRepository) {

        return new LannoNoListViewModel(service, searchRepository);

    }

    @Override
    public LannoNoListViewModel get() {

        // Builds a new view model on every call; the casts throw ClassCastException if a provider
        // yields another type.
        return create((UserRepository) this.repoProvider.get(), (SearchRepository2) this.serviceProvider.get());

    }

    private ServiceFactory(Provider repoProvider, Provider serviceProvider) {

        this.repoProvider = repoProvider;

        this.serviceProvider = serviceProvider;

    }

}
