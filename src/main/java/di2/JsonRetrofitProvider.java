package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import deferred.Lazy;
import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import inject.Providers;
import json.Json;
import retrofit2.b0_2;

public final class JsonRetrofitProvider implements Provider {
    private final Provider2 jsonProvider;
    private final Provider2 overrideProvider;
    private final Provider2 clientProvider;

    /**
     * The parameter order is client, override, json, which differs from the field order; all three
     * are Provider2, so a swap compiles.
     */
    private JsonRetrofitProvider(Provider2 clientProvider, Provider2 overrideProvider, Provider2 jsonProvider) {
        this.clientProvider = clientProvider;
        this.overrideProvider = overrideProvider;
        this.jsonProvider = jsonProvider;
    }

    public static JsonRetrofitProvider create(Provider2 clientProvider, Provider2 overrideProvider, Provider2 jsonProvider) {
        return new JsonRetrofitProvider(clientProvider, overrideProvider, jsonProvider);
    }

    public static b0_2 provideJsonRetrofit(Lazy client, BaseApiUrlOverrideProvider override, Json json) {
        return (b0_2) Preconditions.checkNotNull(ApiModule.INSTANCE.provideJsonRetrofit(client, override, json));
    }

    @Override
    public b0_2 get() {
        // The client is deferred through Providers.lazy; override and json are fetched on each
        // get, left to right.
        return provideJsonRetrofit(Providers.lazy(this.clientProvider), (BaseApiUrlOverrideProvider) this.overrideProvider.get(), (Json) this.jsonProvider.get());
    }
}
