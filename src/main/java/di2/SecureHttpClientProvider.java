package di2;

import app.hallow.android.api.OkHttpConfigurator;

import com.google.gson.g_2;

import http.HttpClient;
import inject.Preconditions;
import inject.Provider;
import inject.Provider2;

public final class SecureHttpClientProvider implements Provider {
    private final Provider2 configuratorProvider;
    private final Provider2 gsonProvider;

    private SecureHttpClientProvider(Provider2 configuratorProvider, Provider2 gsonProvider) {
        this.configuratorProvider = configuratorProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Configurator comes before gson here; both are Provider2, so swapping them still compiles.
     */
    public static SecureHttpClientProvider create(Provider2 configuratorProvider, Provider2 gsonProvider) {
        return new SecureHttpClientProvider(configuratorProvider, gsonProvider);
    }

    public static HttpClient provideSecureHttpClient(OkHttpConfigurator configurator, g_2 gson) {
        return (HttpClient) Preconditions.checkNotNull(ApiModule.INSTANCE.provideSecureHttpClient(configurator, gson));
    }

    @Override
    public HttpClient get() {
        // Both dependencies are fetched on every get, configurator first, and the module call
        // builds a new result each time.
        return provideSecureHttpClient((OkHttpConfigurator) this.configuratorProvider.get(), (g_2) this.gsonProvider.get());
    }
}
