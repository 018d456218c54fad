/*
 * Supplies the AWSApi that ApiModule creates from a Retrofit. Each get() fetches a Retrofit from
 * the held provider and forwards it to provideAWSApi. Callers may also call that static method
 * directly with their own Retrofit, and a null result throws.
 */
package di2;

import app.hallow.android.api.AWSApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class AWSApiProvider implements Factory {
    private final Provider retrofitProvider;

    private AWSApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static AWSApiProvider create(Provider retrofitProvider) {
        return new AWSApiProvider(retrofitProvider);
    }

    public static AWSApi provideAWSApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideAWSApi(retrofit));
    }

    @Override
    public AWSApi get() {
        return provideAWSApi((Retrofit) this.retrofitProvider.get());
    }
}
