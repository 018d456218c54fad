package di2;

import app.hallow.android.api.services.BibleService;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class BibleServiceProvider implements Provider {
    private final Provider2 retrofitProvider;
    private final ServiceFactory serviceFactory;

    /**
     * serviceFactory is held directly, not through a Provider2, so the same object serves every
     * get.
     */
    private BibleServiceProvider(ServiceFactory serviceFactory, Provider2 retrofitProvider) {
        this.serviceFactory = serviceFactory;
        this.retrofitProvider = retrofitProvider;
    }

    public static BibleServiceProvider create(ServiceFactory serviceFactory, Provider2 retrofitProvider) {
        return new BibleServiceProvider(serviceFactory, retrofitProvider);
    }

    public static BibleService provideBibleService(ServiceFactory serviceFactory, b0_2 retrofit) {
        return (BibleService) Preconditions.checkNotNull(serviceFactory.provideBibleService(retrofit));
    }

    @Override
    public BibleService get() {
        // Only retrofit is fetched per call, and the held factory does the building.
        return provideBibleService(this.serviceFactory, (b0_2) this.retrofitProvider.get());
    }
}
