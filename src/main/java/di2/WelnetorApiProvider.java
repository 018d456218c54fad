package di2;

import app.hallow.android.api.WelnetorApi;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class WelnetorApiProvider implements Provider {
    private final Provider2 retrofitProvider;

    private WelnetorApiProvider(Provider2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new provider object is made on every create, unlike the holder-based providers.
     */
    public static WelnetorApiProvider create(Provider2 retrofitProvider) {
        return new WelnetorApiProvider(retrofitProvider);
    }

    public static WelnetorApi provideWelnetorApi(b0_2 retrofit) {
        return (WelnetorApi) Preconditions.checkNotNull(ApiModule.INSTANCE.provideWelnetorApi(retrofit));
    }

    @Override
    public WelnetorApi get() {
        // The retrofit provider is asked again on every get, and its result goes straight to the
        // module.
        return provideWelnetorApi((b0_2) this.retrofitProvider.get());
    }
}
