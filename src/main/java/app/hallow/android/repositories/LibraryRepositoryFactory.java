/*
 * Dagger factory that builds an IntentionRepository whose only dependency is a MainApi. get()
 * reads the one provider, casts the value to MainApi and calls newInstance, giving a new
 * repository each call.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LibraryRepositoryFactory implements Factory {
    private final Provider apiProvider;

    private LibraryRepositoryFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static LibraryRepositoryFactory create(Provider apiProvider) {
        return new LibraryRepositoryFactory(apiProvider);
    }

    public static IntentionRepository newInstance(MainApi mainApi) {
        return new IntentionRepository(mainApi);
    }

    @Override
    public IntentionRepository get() {
        return newInstance((MainApi) this.apiProvider.get());
    }
}
