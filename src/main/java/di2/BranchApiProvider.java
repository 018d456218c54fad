/*
 * Supplies the BranchApi that ApiModule builds from a Retrofit. get() draws a Retrofit from the
 * stored provider on each call and hands it to provideBranchApi. The result is not cached here,
 * and a null from the module becomes a NullPointerException.
 */
package di2;

import app.hallow.android.api.BranchApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class BranchApiProvider implements Factory {
    private final Provider retrofitProvider;

    private BranchApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static BranchApiProvider create(Provider retrofitProvider) {
        return new BranchApiProvider(retrofitProvider);
    }

    public static BranchApi provideBranchApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideBranchApi(retrofit));
    }

    @Override
    public BranchApi get() {
        return provideBranchApi((Retrofit) this.retrofitProvider.get());
    }
}
