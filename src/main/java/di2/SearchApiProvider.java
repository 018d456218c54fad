/*
 * Supplies the SearchApi built by ApiModule from a Retrofit. Each get() obtains a Retrofit from
 * the held provider and passes it to the static provideSearchApi, which can also be called
 * directly. A null result is turned into a NullPointerException.
 */
package di2;

import app.hallow.android.api.SearchApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class SearchApiProvider implements Factory {
    private final Provider retrofitProvider;

    private SearchApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SearchApiProvider create(Provider retrofitProvider) {
        return new SearchApiProvider(retrofitProvider);
    }

    public static SearchApi provideSearchApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideSearchApi(retrofit));
    }

    @Override
    public SearchApi get() {
        return provideSearchApi((Retrofit) this.retrofitProvider.get());
    }
}
