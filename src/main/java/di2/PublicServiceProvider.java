package di2;

import app.hallow.android.api.services.PublicService;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class PublicServiceProvider implements Provider {
    private final Provider2 retrofitProvider;
    private final ServiceFactory serviceFactory;

    /**
     * serviceFactory is held directly, not through a Provider2, so the same object serves every
     * get.
     */
    private PublicServiceProvider(ServiceFactory serviceFactory, Provider2 retrofitProvider) {
        this.serviceFactory = serviceFactory;
        this.retrofitProvider = retrofitProvider;
    }

    public static PublicServiceProvider create(ServiceFactory serviceFactory, Provider2 retrofitProvider) {
        return new PublicServiceProvider(serviceFactory, retrofitProvider);
    }

    public static PublicService providePublicService(ServiceFactory serviceFactory, b0_2 retrofit) {
        return (PublicService) Preconditions.checkNotNull(serviceFactory.providePublicService(retrofit));
    }

    @Override
    public PublicService get() {
        // Only retrofit is fetched per call, and the held factory does the building.
        return providePublicService(this.serviceFactory, (b0_2) this.retrofitProvider.get());
    }
}
