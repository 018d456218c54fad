/*
 * Supplies the AuthApi made by ApiModule from a Retrofit. The factory holds only the Retrofit
 * provider, and get() resolves it on each call before delegating to provideAuthApi. Its
 * checkNotNull raises a NullPointerException if the module yields null.
 */
package di2;

import app.hallow.android.api.AuthApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class AuthApiProvider implements Factory {
    private final Provider retrofitProvider;

    private AuthApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static AuthApiProvider create(Provider retrofitProvider) {
        return new AuthApiProvider(retrofitProvider);
    }

    public static AuthApi provideAuthApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideAuthApi(retrofit));
    }

    @Override
    public AuthApi get() {
        return provideAuthApi((Retrofit) this.retrofitProvider.get());
    }
}
