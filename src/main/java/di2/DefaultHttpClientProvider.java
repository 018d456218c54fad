package di2;

import http.HttpClient;
import inject.Preconditions;
import inject.Provider;

public final class DefaultHttpClientProvider implements Provider {

    /**
     * The holder is initialized once, on first access, so create always returns the same object.
     */
    private abstract static class SingletonHolder {
        static final DefaultHttpClientProvider INSTANCE = new DefaultHttpClientProvider();
    }

    public static DefaultHttpClientProvider create() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * It has no dependencies, and each call asks the module again.
     */
    public static HttpClient provideDefaultHttpClient() {
        return (HttpClient) Preconditions.checkNotNull(ApiModule.INSTANCE.provideDefaultHttpClient());
    }

    @Override
    public HttpClient get() {
        return provideDefaultHttpClient();
    }
}
