package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import y30.e_2;
import y30.k_2;

/**
 * Builds a ContentRepository from a single MainApi provider. Every get() returns a new
 * ContentRepository.
 */
public final class ReminderRepositoryFactory implements e_2 {
    private final k_2 apiProvider;

    private ReminderRepositoryFactory(k_2 apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ReminderRepositoryFactory create(k_2 apiProvider) {
        return new ReminderRepositoryFactory(apiProvider);
    }

    public static ContentRepository newInstance(MainApi mainApi) {
        return new ContentRepository(mainApi);
    }

    @Override
    public ContentRepository get() {
        return newInstance((MainApi) this.apiProvider.get());
    }
}
