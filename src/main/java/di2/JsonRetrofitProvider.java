/*
 * Builds a Retrofit in ApiModule that takes a Json rather than a Gson, along with an HTTP client
 * and a BaseApiUrlOverrideProvider. get() resolves the override and the Json immediately but wraps
 * the client provider in DoubleCheck.lazy, which defers the client until the module reads it. A
 * null Retrofit throws.
 */
package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import dagger.Lazy;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import kotlinx.serialization.json.Json;
import retrofit2.Retrofit;

public final class JsonRetrofitProvider implements Factory {
    private final Provider jsonProvider;
    private final Provider overrideProvider;
    private final Provider clientProvider;

    /**
     * The order is client, override, json, which differs from the field order. create() and get()
     * follow the same order, and a swapped override or Json provider would surface as a
     * ClassCastException in get().
     */
    private JsonRetrofitProvider(Provider clientProvider, Provider overrideProvider, Provider jsonProvider) {
        this.clientProvider = clientProvider;
        this.overrideProvider = overrideProvider;
        this.jsonProvider = jsonProvider;
    }

    public static JsonRetrofitProvider create(Provider clientProvider, Provider overrideProvider, Provider jsonProvider) {
        return new JsonRetrofitProvider(clientProvider, overrideProvider, jsonProvider);
    }

    public static Retrofit provideJsonRetrofit(Lazy client, BaseApiUrlOverrideProvider override, Json json) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideJsonRetrofit(client, override, json));
    }

    @Override
    public Retrofit get() {
        return provideJsonRetrofit(DoubleCheck.lazy(this.clientProvider), (BaseApiUrlOverrideProvider) this.overrideProvider.get(), (Json) this.jsonProvider.get());
    }
}
