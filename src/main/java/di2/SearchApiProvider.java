package di2;

import app.hallow.android.api.SearchApi;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;
import retrofit2.b0_2;

public final class SearchApiProvider implements Provider {
    private final Provider2 retrofitProvider;

    private SearchApiProvider(Provider2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new provider object is made on every create, unlike the holder-based providers.
     */
    public static SearchApiProvider create(Provider2 retrofitProvider) {
        return new SearchApiProvider(retrofitProvider);
    }

    public static SearchApi provideSearchApi(b0_2 retrofit) {
        return (SearchApi) Preconditions.checkNotNull(ApiModule.INSTANCE.provideSearchApi(retrofit));
    }

    @Override
    public SearchApi get() {
        // The retrofit provider is asked again on every get, and its result goes straight to the
        // module.
        return provideSearchApi((b0_2) this.retrofitProvider.get());
    }
}
