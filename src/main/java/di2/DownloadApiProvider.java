package di2;

import app.hallow.android.api.DownloadApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class DownloadApiProvider implements Factory {
    private final Provider retrofitProvider;

    private DownloadApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new provider object is made on every create, unlike the holder-based providers.
     */
    public static DownloadApiProvider create(Provider retrofitProvider) {
        return new DownloadApiProvider(retrofitProvider);
    }

    public static DownloadApi provideDownloadApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideDownloadApi(retrofit));
    }

    @Override
    public DownloadApi get() {
        // The retrofit provider is asked again on every get, and its result goes straight to the
        // module.
        return provideDownloadApi((Retrofit) this.retrofitProvider.get());
    }
}
