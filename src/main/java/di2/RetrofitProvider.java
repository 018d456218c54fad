package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import com.google.gson.g_2;

import deferred.Lazy;
import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import inject.Providers;
import retrofit2.b0_2;

public final class RetrofitProvider implements Provider {
    private final Provider2 gsonProvider;
    private final Provider2 overrideProvider;
    private final Provider2 clientProvider;

    /**
     * The parameter order is gson, client, override, which differs from the field order; all three
     * are Provider2, so a swap compiles.
     */
    private RetrofitProvider(Provider2 gsonProvider, Provider2 clientProvider, Provider2 overrideProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.overrideProvider = overrideProvider;
    }

    public static RetrofitProvider create(Provider2 gsonProvider, Provider2 clientProvider, Provider2 overrideProvider) {
        return new RetrofitProvider(gsonProvider, clientProvider, overrideProvider);
    }

    public static b0_2 provideRetrofit(g_2 gson, Lazy client, BaseApiUrlOverrideProvider override) {
        return (b0_2) Preconditions.checkNotNull(ApiModule.INSTANCE.provideRetrofit(gson, client, override));
    }

    @Override
    public b0_2 get() {
        // clientProvider is wrapped in Lazy rather than called, so this get never invokes it
        // directly; gson and override are fetched immediately.
        return provideRetrofit((g_2) this.gsonProvider.get(), Providers.lazy(this.clientProvider), (BaseApiUrlOverrideProvider) this.overrideProvider.get());
    }
}
