package di2;

import app.hallow.android.api.OkHttpConfigurator;

import com.google.gson.g_2;

import http.HttpClient;
import inject.Preconditions;
import inject.Provider;
import inject.Provider2;

public final class HttpClientProvider implements Provider {
    private final Provider2 configuratorProvider;
    private final Provider2 gsonProvider;

    private HttpClientProvider(Provider2 configuratorProvider, Provider2 gsonProvider) {
        this.configuratorProvider = configuratorProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Configurator comes before gson here; both are Provider2, so swapping them still compiles.
     */
    public static HttpClientProvider create(Provider2 configuratorProvider, Provider2 gsonProvider) {
        return new HttpClientProvider(configuratorProvider, gsonProvider);
    }

    public static HttpClient provideHttpClient(OkHttpConfigurator configurator, g_2 gson) {
        return (HttpClient) Preconditions.checkNotNull(ApiModule.INSTANCE.provideHttpClient(configurator, gson));
    }

    @Override
    public HttpClient get() {
        // Java evaluates arguments left to right, so the configurator is fetched before gson on
        // every get.
        return provideHttpClient((OkHttpConfigurator) this.configuratorProvider.get(), (g_2) this.gsonProvider.get());
    }
}
