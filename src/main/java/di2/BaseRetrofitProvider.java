package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import deferred.Lazy;
import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import inject.Providers;
import retrofit2.b0_2;

public final class BaseRetrofitProvider implements Provider {
    private final Provider2 overrideProvider;
    private final Provider2 clientProvider;

    /**
     * The parameter order is client, then override, which differs from the field order; both are
     * Provider2, so a swap compiles.
     */
    private BaseRetrofitProvider(Provider2 clientProvider, Provider2 overrideProvider) {
        this.clientProvider = clientProvider;
        this.overrideProvider = overrideProvider;
    }

    public static BaseRetrofitProvider create(Provider2 clientProvider, Provider2 overrideProvider) {
        return new BaseRetrofitProvider(clientProvider, overrideProvider);
    }

    public static b0_2 provideBaseRetrofit(Lazy client, BaseApiUrlOverrideProvider override) {
        return (b0_2) Preconditions.checkNotNull(ApiModule.INSTANCE.provideBaseRetrofit(client, override));
    }

    @Override
    public b0_2 get() {
        // Only override is fetched eagerly, and the client reaches the module wrapped in Lazy.
        return provideBaseRetrofit(Providers.lazy(this.clientProvider), (BaseApiUrlOverrideProvider) this.overrideProvider.get());
    }
}
