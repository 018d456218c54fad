/*
 * Dagger factory that builds a ContentRepository from a MainApi alone. get() reads the one
 * provider, casts the value and passes it to newInstance, so every call returns a new
 * ContentRepository.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReminderRepositoryFactory implements Factory {
    private final Provider apiProvider;

    private ReminderRepositoryFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ReminderRepositoryFactory create(Provider apiProvider) {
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
