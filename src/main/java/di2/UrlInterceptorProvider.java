package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import inject.Provider;
import inject.Provider2;

public final class UrlInterceptorProvider implements Provider {
    private final Provider2 overrideProvider;

    private UrlInterceptorProvider(Provider2 overrideProvider) {
        this.overrideProvider = overrideProvider;
    }

    public static UrlInterceptorProvider create(Provider2 overrideProvider) {
        return new UrlInterceptorProvider(overrideProvider);
    }

    /**
     * Builds a new interceptor on every call, with no checkNotNull step, unlike its siblings.
     */
    public static HostSelectionInterceptor provideUrlInterceptor(BaseApiUrlOverrideProvider override) {
        return new HostSelectionInterceptor(override);
    }

    @Override
    public HostSelectionInterceptor get() {
        // Override is fetched each time, so each get yields a separate interceptor.
        return provideUrlInterceptor((BaseApiUrlOverrideProvider) this.overrideProvider.get());
    }
}
