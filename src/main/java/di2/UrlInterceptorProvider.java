/*
 * Builds a new HostSelectionInterceptor around the BaseApiUrlOverrideProvider on every get(). The
 * override is fetched from its provider on each call and passed straight to the constructor.
 * Unlike the module-backed factories, there is no module call and no null check.
 */
package di2;

import app.hallow.android.api.BaseApiUrlOverrideProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UrlInterceptorProvider implements Factory {
    private final Provider overrideProvider;

    private UrlInterceptorProvider(Provider overrideProvider) {
        this.overrideProvider = overrideProvider;
    }

    public static UrlInterceptorProvider create(Provider overrideProvider) {
        return new UrlInterceptorProvider(overrideProvider);
    }

    public static HostSelectionInterceptor provideUrlInterceptor(BaseApiUrlOverrideProvider override) {
        return new HostSelectionInterceptor(override);
    }

    @Override
    public HostSelectionInterceptor get() {
        return provideUrlInterceptor((BaseApiUrlOverrideProvider) this.overrideProvider.get());
    }
}
