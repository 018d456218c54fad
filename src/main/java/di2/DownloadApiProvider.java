package di2;

import app.hallow.android.api.DownloadApi;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class DownloadApiProvider implements Provider {
    private final Provider2 retrofitProvider;

    private DownloadApiProvider(Provider2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new provider object is made on every create, unlike the holder-based providers.
     */
    public static DownloadApiProvider create(Provider2 retrofitProvider) {
        return new DownloadApiProvider(retrofitProvider);
    }

    public static DownloadApi provideDownloadApi(b0_2 retrofit) {
        return (DownloadApi) Preconditions.checkNotNull(ApiModule.INSTANCE.provideDownloadApi(retrofit));
    }

    @Override
    public DownloadApi get() {
        // The retrofit provider is asked again on every get, and its result goes straight to the
        // module.
        return provideDownloadApi((b0_2) this.retrofitProvider.get());
    }
}
