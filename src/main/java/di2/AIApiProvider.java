/*
 * Dagger factory that hands out an AIApi built by ApiModule from a Retrofit. get() asks the stored
 * provider for a Retrofit on every call and passes it to the static provideAIApi. Nothing is
 * cached here, and checkNotNull turns a null from the module into a NullPointerException.
 */
package di2;

import app.hallow.android.api.AIApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class AIApiProvider implements Factory {
    private final Provider retrofitProvider;

    private AIApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static AIApiProvider create(Provider retrofitProvider) {
        return new AIApiProvider(retrofitProvider);
    }

    public static AIApi provideAIApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideAIApi(retrofit));
    }

    @Override
    public AIApi get() {
        return provideAIApi((Retrofit) this.retrofitProvider.get());
    }
}
