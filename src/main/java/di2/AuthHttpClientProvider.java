/*
 * Supplies the OkHttpClient that ApiModule builds for auth without any inputs. A lazily loaded
 * holder class keeps one factory instance, which every create() call shares. get() asks the module
 * each time and rejects null.
 */
package di2;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AuthHttpClientProvider implements Factory {

    private abstract static class SingletonHolder {
        static final AuthHttpClientProvider INSTANCE = new AuthHttpClientProvider();
    }

    public static AuthHttpClientProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static OkHttpClient provideAuthHttpClient() {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideAuthHttpClient());
    }

    @Override
    public OkHttpClient get() {
        return provideAuthHttpClient();
    }
}
