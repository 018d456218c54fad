package di2;

import com.google.gson.g_2;

import deferred.Lazy;
import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import inject.Providers;
import retrofit2.b0_2;

public final class SimpleRetrofitProvider implements Provider {
    private final Provider2 gsonProvider;
    private final Provider2 clientProvider;

    /**
     * The parameter order is gson, then client; both are Provider2, so a swap still compiles.
     */
    private SimpleRetrofitProvider(Provider2 gsonProvider, Provider2 clientProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static SimpleRetrofitProvider create(Provider2 gsonProvider, Provider2 clientProvider) {
        return new SimpleRetrofitProvider(gsonProvider, clientProvider);
    }

    public static b0_2 provideSimpleRetrofit(g_2 gson, Lazy client) {
        return (b0_2) Preconditions.checkNotNull(ApiModule.INSTANCE.provideSimpleRetrofit(gson, client));
    }

    @Override
    public b0_2 get() {
        // The client stays wrapped in Lazy, so this get fetches only gson eagerly.
        return provideSimpleRetrofit((g_2) this.gsonProvider.get(), Providers.lazy(this.clientProvider));
    }
}
