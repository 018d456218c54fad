/*
 * Builds an OkHttpClient in ApiModule from an OkHttpConfigurator and Gson. get() fetches both
 * inputs from their providers on every call, eagerly and in that order, then passes them to the
 * static provideHttpClient, which rejects a null client. Nothing is cached, so each repeated get()
 * reaches the module.
 */
package di2;

import app.hallow.android.api.OkHttpConfigurator;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HttpClientProvider implements Factory {
    private final Provider configuratorProvider;
    private final Provider gsonProvider;

    private HttpClientProvider(Provider configuratorProvider, Provider gsonProvider) {
        this.configuratorProvider = configuratorProvider;
        this.gsonProvider = gsonProvider;
    }

    public static HttpClientProvider create(Provider configuratorProvider, Provider gsonProvider) {
        return new HttpClientProvider(configuratorProvider, gsonProvider);
    }

    public static OkHttpClient provideHttpClient(OkHttpConfigurator configurator, Gson gson) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideHttpClient(configurator, gson));
    }

    @Override
    public OkHttpClient get() {
        return provideHttpClient((OkHttpConfigurator) this.configuratorProvider.get(), (Gson) this.gsonProvider.get());
    }
}
