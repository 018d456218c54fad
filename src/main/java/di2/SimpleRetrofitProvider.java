/*
 * Builds a Retrofit in ApiModule from only Gson and an HTTP client, with no
 * BaseApiUrlOverrideProvider. get() resolves Gson eagerly but wraps the client provider in
 * DoubleCheck.lazy. The client is fetched only when the module first reads it and is then reused
 * through that Lazy. A null Retrofit throws.
 */
package di2;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;

public final class SimpleRetrofitProvider implements Factory {
    private final Provider gsonProvider;
    private final Provider clientProvider;

    private SimpleRetrofitProvider(Provider gsonProvider, Provider clientProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static SimpleRetrofitProvider create(Provider gsonProvider, Provider clientProvider) {
        return new SimpleRetrofitProvider(gsonProvider, clientProvider);
    }

    public static Retrofit provideSimpleRetrofit(Gson gson, Lazy client) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideSimpleRetrofit(gson, client));
    }

    @Override
    public Retrofit get() {
        return provideSimpleRetrofit((Gson) this.gsonProvider.get(), DoubleCheck.lazy(this.clientProvider));
    }
}
