package di2;

import app.hallow.android.api.AIApi;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class AIApiProvider implements Provider {
    private final Provider2 retrofitProvider;

    private AIApiProvider(Provider2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new provider object is made on every create, unlike the holder-based providers.
     */
    public static AIApiProvider create(Provider2 retrofitProvider) {
        return new AIApiProvider(retrofitProvider);
    }

    public static AIApi provideAIApi(b0_2 retrofit) {
        return (AIApi) Preconditions.checkNotNull(ApiModule.INSTANCE.provideAIApi(retrofit));
    }

    @Override
    public AIApi get() {
        // The retrofit provider is asked again on every get, and nothing is cached here.
        return provideAIApi((b0_2) this.retrofitProvider.get());
    }
}
