/*
 * Supplies the MainApi that ApiModule builds from a Retrofit. get() pulls a Retrofit from the
 * stored provider on every call and forwards it to provideMainApi. No instance is kept here, and a
 * null from the module raises a NullPointerException.
 */
package di2;

import app.hallow.android.api.MainApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class MainApiProvider implements Factory {
    private final Provider retrofitProvider;

    private MainApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static MainApiProvider create(Provider retrofitProvider) {
        return new MainApiProvider(retrofitProvider);
    }

    public static MainApi provideMainApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideMainApi(retrofit));
    }

    @Override
    public MainApi get() {
        return provideMainApi((Retrofit) this.retrofitProvider.get());
    }
}
