/*
 * Dagger factory that builds a RadioRepository from a MainApi. get() reads the single provider,
 * casts its value and calls newInstance, so each call returns a new RadioRepository.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRepositoryFactory implements Factory {
    private final Provider apiProvider;

    private UserRepositoryFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static UserRepositoryFactory create(Provider apiProvider) {
        return new UserRepositoryFactory(apiProvider);
    }

    public static RadioRepository newInstance(MainApi mainApi) {
        return new RadioRepository(mainApi);
    }

    @Override
    public RadioRepository get() {
        return newInstance((MainApi) this.apiProvider.get());
    }
}
