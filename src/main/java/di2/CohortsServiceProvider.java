/*
 * Supplies the CohortsService that a ServiceFactory instance builds from a Retrofit. The
 * ServiceFactory is fixed at create(), while the Retrofit is pulled from its provider on every
 * get(). Both go to the static provideCohortsService, which throws a NullPointerException if the
 * factory returns null.
 */
package di2;

import app.hallow.android.api.services.CohortsService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class CohortsServiceProvider implements Factory {
    private final Provider retrofitProvider;
    private final ServiceFactory serviceFactory;

    /**
     * The ServiceFactory comes first and the Retrofit provider second, matching the argument order
     * of create().
     */
    private CohortsServiceProvider(ServiceFactory serviceFactory, Provider retrofitProvider) {
        this.serviceFactory = serviceFactory;
        this.retrofitProvider = retrofitProvider;
    }

    public static CohortsServiceProvider create(ServiceFactory serviceFactory, Provider retrofitProvider) {
        return new CohortsServiceProvider(serviceFactory, retrofitProvider);
    }

    public static CohortsService provideCohortsService(ServiceFactory serviceFactory, Retrofit retrofit) {
        return Preconditions.checkNotNull(serviceFactory.provideCohortsService(retrofit));
    }

    @Override
    public CohortsService get() {
        return provideCohortsService(this.serviceFactory, (Retrofit) this.retrofitProvider.get());
    }
}
