/*
 * Supplies the default OkHttpClient from ApiModule, which takes no inputs, so create() always
 * returns a single factory built lazily in its holder class. get() goes back to the module on each
 * call and throws on a null client.
 */
package di2;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DefaultHttpClientProvider implements Factory {

    private abstract static class SingletonHolder {
        static final DefaultHttpClientProvider INSTANCE = new DefaultHttpClientProvider();
    }

    public static DefaultHttpClientProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static OkHttpClient provideDefaultHttpClient() {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideDefaultHttpClient());
    }

    @Override
    public OkHttpClient get() {
        return provideDefaultHttpClient();
    }
}
