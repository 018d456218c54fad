/*
 * Builds the debug Retrofit in ApiModule from Gson, an HTTP client and a
 * BaseApiUrlOverrideProvider. get() resolves Gson and the override immediately but passes the
 * client as a DoubleCheck.lazy wrapper. The client is then fetched only when the module first
 * reads the Lazy, and the Lazy reuses it afterwards. The returned Retrofit is checked for null.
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

public final class DebugRetrofitProvider implements Factory {
    private final Provider gsonProvider;
    private final Provider overrideProvider;
    private final Provider clientProvider;

    private DebugRetrofitProvider(Provider gsonProvider, Provider clientProvider, Provider overrideProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.overrideProvider = overrideProvider;
    }

    public static DebugRetrofitProvider create(Provider gsonProvider, Provider clientProvider, Provider overrideProvider) {
        return new DebugRetrofitProvider(gsonProvider, clientProvider, overrideProvider);
    }

    /**
     * Gson, client, override is the order used here, in create() and in get(). A swapped Gson or
     * override provider would fail the casts in get() with a ClassCastException.
     */
    public static Retrofit provideDebugRetrofit(Gson gson, Lazy client, BaseApiUrlOverrideProvider override) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideDebugRetrofit(gson, client, override));
    }

    @Override
    public Retrofit get() {
        return provideDebugRetrofit((Gson) this.gsonProvider.get(), DoubleCheck.lazy(this.clientProvider), (BaseApiUrlOverrideProvider) this.overrideProvider.get());
    }
}
