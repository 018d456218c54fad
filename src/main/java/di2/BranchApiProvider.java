package di2;

import app.hallow.android.api.BranchApi;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class BranchApiProvider implements Provider {
    private final Provider2 retrofitProvider;

    private BranchApiProvider(Provider2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new provider object is made on every create, unlike the holder-based providers.
     */
    public static BranchApiProvider create(Provider2 retrofitProvider) {
        return new BranchApiProvider(retrofitProvider);
    }

    public static BranchApi provideBranchApi(b0_2 retrofit) {
        return (BranchApi) Preconditions.checkNotNull(ApiModule.INSTANCE.provideBranchApi(retrofit));
    }

    @Override
    public BranchApi get() {
        // The retrofit provider is asked again on every get, and its result goes straight to the
        // module.
        return provideBranchApi((b0_2) this.retrofitProvider.get());
    }
}
