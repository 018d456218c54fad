package di2;

import app.hallow.android.api.AWSApi;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class AWSApiProvider implements Provider {
    private final Provider2 retrofitProvider;

    private AWSApiProvider(Provider2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new provider object is made on every create, unlike the holder-based providers.
     */
    public static AWSApiProvider create(Provider2 retrofitProvider) {
        return new AWSApiProvider(retrofitProvider);
    }

    public static AWSApi provideAWSApi(b0_2 retrofit) {
        return (AWSApi) Preconditions.checkNotNull(ApiModule.INSTANCE.provideAWSApi(retrofit));
    }

    @Override
    public AWSApi get() {
        // The retrofit provider is asked again on every get, and nothing is cached here.
        return provideAWSApi((b0_2) this.retrofitProvider.get());
    }
}
