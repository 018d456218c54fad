package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import y30.e_2;
import y30.k_2;

/**
 * Builds an IntentionRepository from a single MainApi provider. Each get() constructs a new
 * instance.
 */
public final class LibraryRepositoryFactory implements e_2 {
    private final k_2 apiProvider;

    private LibraryRepositoryFactory(k_2 apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static LibraryRepositoryFactory create(k_2 apiProvider) {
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
