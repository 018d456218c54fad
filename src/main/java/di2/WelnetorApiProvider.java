/*
 * Supplies the WelnetorApi that ApiModule creates from a Retrofit. get() takes a Retrofit from the
 * stored provider on every call and hands it to the static provideWelnetorApi. Nothing is cached,
 * and a null result from the module throws a NullPointerException.
 */
package di2;

import app.hallow.android.api.WelnetorApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class WelnetorApiProvider implements Factory {
    private final Provider retrofitProvider;

    private WelnetorApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static WelnetorApiProvider create(Provider retrofitProvider) {
        return new WelnetorApiProvider(retrofitProvider);
    }

    public static WelnetorApi provideWelnetorApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideWelnetorApi(retrofit));
    }

    @Override
    public WelnetorApi get() {
        return provideWelnetorApi((Retrofit) this.retrofitProvider.get());
    }
}
