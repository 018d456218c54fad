/*
 * Supplies the PublicService that a ServiceFactory instance builds from a Retrofit. create() fixes
 * the ServiceFactory object, and get() fetches a Retrofit from its provider each time. Both go to
 * the static providePublicService, which throws a NullPointerException if the service comes back
 * null.
 */
package di2;

import app.hallow.android.api.services.PublicService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class PublicServiceProvider implements Factory {
    private final Provider retrofitProvider;
    /**
     * A plain reference, not a provider, so every get() reuses this same ServiceFactory.
     */
    private final ServiceFactory serviceFactory;

    private PublicServiceProvider(ServiceFactory serviceFactory, Provider retrofitProvider) {
        this.serviceFactory = serviceFactory;
        this.retrofitProvider = retrofitProvider;
    }

    public static PublicServiceProvider create(ServiceFactory serviceFactory, Provider retrofitProvider) {
        return new PublicServiceProvider(serviceFactory, retrofitProvider);
    }

    public static PublicService providePublicService(ServiceFactory serviceFactory, Retrofit retrofit) {
        return Preconditions.checkNotNull(serviceFactory.providePublicService(retrofit));
    }

    @Override
    public PublicService get() {
        return providePublicService(this.serviceFactory, (Retrofit) this.retrofitProvider.get());
    }
}
