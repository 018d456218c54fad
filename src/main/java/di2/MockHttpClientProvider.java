/*
 * Supplies the mock OkHttpClient from ApiModule. It needs no inputs, so create() returns a single
 * shared factory, while get() asks the module anew on each call and throws on a null client.
 */
package di2;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MockHttpClientProvider implements Factory {

    private abstract static class SingletonHolder {
        static final MockHttpClientProvider INSTANCE = new MockHttpClientProvider();
    }

    public static MockHttpClientProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static OkHttpClient provideMockHttpClient() {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideMockHttpClient());
    }

    @Override
    public OkHttpClient get() {
        return provideMockHttpClient();
    }
}
