package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import com.google.gson.g_2;

import deferred.Lazy;
import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import inject.Providers;
import retrofit2.b0_2;

public final class DebugRetrofitProvider implements Provider {
    private final Provider2 gsonProvider;
    private final Provider2 overrideProvider;
    private final Provider2 clientProvider;

    /**
     * The parameter order is gson, client, override, which differs from the field order; all three
     * share the type Provider2, so a swap compiles.
     */
    private DebugRetrofitProvider(Provider2 gsonProvider, Provider2 clientProvider, Provider2 overrideProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.overrideProvider = overrideProvider;
    }

    public static DebugRetrofitProvider create(Provider2 gsonProvider, Provider2 clientProvider, Provider2 overrideProvider) {
        return new DebugRetrofitProvider(gsonProvider, clientProvider, overrideProvider);
    }

    public static b0_2 provideDebugRetrofit(g_2 gson, Lazy client, BaseApiUrlOverrideProvider override) {
        return (b0_2) Preconditions.checkNotNull(ApiModule.INSTANCE.provideDebugRetrofit(gson, client, override));
    }

    @Override
    public b0_2 get() {
        // Only the client is deferred through Providers.lazy; gson and override are fetched on
        // every get, before the module call.
        return provideDebugRetrofit((g_2) this.gsonProvider.get(), Providers.lazy(this.clientProvider), (BaseApiUrlOverrideProvider) this.overrideProvider.get());
    }
}
