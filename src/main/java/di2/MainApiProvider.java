package di2;

import app.hallow.android.api.MainApi;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class MainApiProvider implements Provider {
    private final Provider2 retrofitProvider;

    private MainApiProvider(Provider2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static MainApiProvider create(Provider2 retrofitProvider) {
        return new MainApiProvider(retrofitProvider);
    }

    public static MainApi provideMainApi(b0_2 retrofit) {
        // A value of the wrong runtime type fails here with ClassCastException.
        return (MainApi) Preconditions.checkNotNull(ApiModule.INSTANCE.provideMainApi(retrofit));
    }

    @Override
    public MainApi get() {
        // The retrofit provider is queried on every get, and nothing is cached in this class.
        return provideMainApi((b0_2) this.retrofitProvider.get());
    }
}
