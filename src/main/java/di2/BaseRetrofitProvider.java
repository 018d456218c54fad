/*
 * Builds the base Retrofit in ApiModule from an HTTP client and a BaseApiUrlOverrideProvider.
 * get() resolves the override provider at once but wraps the client provider with
 * DoubleCheck.lazy. The client is therefore obtained only when the module calls get() on the Lazy,
 * and at most once through that Lazy. A null Retrofit from the module throws.
 */
package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import dagger.Lazy;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;

public final class BaseRetrofitProvider implements Factory {
    private final Provider overrideProvider;
    private final Provider clientProvider;

    /**
     * Parameters run client first, then override, unlike the order of the field declarations.
     */
    private BaseRetrofitProvider(Provider clientProvider, Provider overrideProvider) {
        this.clientProvider = clientProvider;
        this.overrideProvider = overrideProvider;
    }

    public static BaseRetrofitProvider create(Provider clientProvider, Provider overrideProvider) {
        return new BaseRetrofitProvider(clientProvider, overrideProvider);
    }

    public static Retrofit provideBaseRetrofit(Lazy client, BaseApiUrlOverrideProvider override) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideBaseRetrofit(client, override));
    }

    @Override
    public Retrofit get() {
        return provideBaseRetrofit(DoubleCheck.lazy(this.clientProvider), (BaseApiUrlOverrideProvider) this.overrideProvider.get());
    }
}
