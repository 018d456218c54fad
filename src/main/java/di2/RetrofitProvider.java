/*
 * Builds a Retrofit in ApiModule from Gson, an HTTP client and a BaseApiUrlOverrideProvider. get()
 * fetches Gson and the override eagerly but wraps the client provider with DoubleCheck.lazy. The
 * client is then obtained only when the module reads the Lazy, which holds it afterwards. A null
 * Retrofit throws.
 */
package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory {
    private final Provider gsonProvider;
    private final Provider overrideProvider;
    private final Provider clientProvider;

    /**
     * The order is Gson, client, override, the same as in create() and get(). A swapped Gson or
     * override provider would fail the casts in get() with a ClassCastException.
     */
    private RetrofitProvider(Provider gsonProvider, Provider clientProvider, Provider overrideProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.overrideProvider = overrideProvider;
    }

    public static RetrofitProvider create(Provider gsonProvider, Provider clientProvider, Provider overrideProvider) {
        return new RetrofitProvider(gsonProvider, clientProvider, overrideProvider);
    }

    public static Retrofit provideRetrofit(Gson gson, Lazy client, BaseApiUrlOverrideProvider override) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideRetrofit(gson, client, override));
    }

    @Override
    public Retrofit get() {
        return provideRetrofit((Gson) this.gsonProvider.get(), DoubleCheck.lazy(this.clientProvider), (BaseApiUrlOverrideProvider) this.overrideProvider.get());
    }
}
