/*
 * Builds the secure OkHttpClient in ApiModule from an OkHttpConfigurator and Gson. It takes the
 * same inputs as HttpClientProvider but calls a different module method. get() resolves the
 * configurator, then Gson, from their providers on every call, and the static
 * provideSecureHttpClient throws a NullPointerException if the module returns null.
 */
package di2;

import app.hallow.android.api.OkHttpConfigurator;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecureHttpClientProvider implements Factory {
    private final Provider configuratorProvider;
    private final Provider gsonProvider;

    private SecureHttpClientProvider(Provider configuratorProvider, Provider gsonProvider) {
        this.configuratorProvider = configuratorProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SecureHttpClientProvider create(Provider configuratorProvider, Provider gsonProvider) {
        return new SecureHttpClientProvider(configuratorProvider, gsonProvider);
    }

    public static OkHttpClient provideSecureHttpClient(OkHttpConfigurator configurator, Gson gson) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideSecureHttpClient(configurator, gson));
    }

    @Override
    public OkHttpClient get() {
        return provideSecureHttpClient((OkHttpConfigurator) this.configuratorProvider.get(), (Gson) this.gsonProvider.get());
    }
}
