package di2;

import app.hallow.android.api.AuthApi;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class AuthApiProvider implements Provider {
    private final Provider2 retrofitProvider;

    private AuthApiProvider(Provider2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new provider object is made on every create, unlike the holder-based providers.
     */
    public static AuthApiProvider create(Provider2 retrofitProvider) {
        return new AuthApiProvider(retrofitProvider);
    }

    public static AuthApi provideAuthApi(b0_2 retrofit) {
        return (AuthApi) Preconditions.checkNotNull(ApiModule.INSTANCE.provideAuthApi(retrofit));
    }

    @Override
    public AuthApi get() {
        // The retrofit provider is asked again on every get, and nothing is cached here.
        return provideAuthApi((b0_2) this.retrofitProvider.get());
    }
}
