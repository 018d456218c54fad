/*
 * Supplies the BibleService made by a ServiceFactory instance from a Retrofit. Unlike the
 * module-backed factories, it receives the ServiceFactory object at create(). It passes that
 * object, with a Retrofit fetched on each get(), to the static provideBibleService, and a null
 * service throws.
 */
package di2;

import app.hallow.android.api.services.BibleService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class BibleServiceProvider implements Factory {
    private final Provider retrofitProvider;
    /**
     * Held directly, not as a provider, so every get() uses this same ServiceFactory object.
     */
    private final ServiceFactory serviceFactory;

    private BibleServiceProvider(ServiceFactory serviceFactory, Provider retrofitProvider) {
        this.serviceFactory = serviceFactory;
        this.retrofitProvider = retrofitProvider;
    }

    public static BibleServiceProvider create(ServiceFactory serviceFactory, Provider retrofitProvider) {
        return new BibleServiceProvider(serviceFactory, retrofitProvider);
    }

    public static BibleService provideBibleService(ServiceFactory serviceFactory, Retrofit retrofit) {
        return Preconditions.checkNotNull(serviceFactory.provideBibleService(retrofit));
    }

    @Override
    public BibleService get() {
        return provideBibleService(this.serviceFactory, (Retrofit) this.retrofitProvider.get());
    }
}
