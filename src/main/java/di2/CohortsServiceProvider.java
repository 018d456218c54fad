package di2;

import app.hallow.android.api.services.CohortsService;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class CohortsServiceProvider implements Provider {
    private final Provider2 retrofitProvider;
    private final ServiceFactory serviceFactory;

    /**
     * serviceFactory is held directly, not through a Provider2, so the same object serves every
     * get.
     */
    private CohortsServiceProvider(ServiceFactory serviceFactory, Provider2 retrofitProvider) {
        this.serviceFactory = serviceFactory;
        this.retrofitProvider = retrofitProvider;
    }

    public static CohortsServiceProvider create(ServiceFactory serviceFactory, Provider2 retrofitProvider) {
        return new CohortsServiceProvider(serviceFactory, retrofitProvider);
    }

    public static CohortsService provideCohortsService(ServiceFactory serviceFactory, b0_2 retrofit) {
        return (CohortsService) Preconditions.checkNotNull(serviceFactory.provideCohortsService(retrofit));
    }

    @Override
    public CohortsService get() {
        // Only retrofit is fetched per call, then handed to the held factory for building.
        return provideCohortsService(this.serviceFactory, (b0_2) this.retrofitProvider.get());
    }
}
