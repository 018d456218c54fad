package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import y30.e_2;
import y30.k_2;

/**
 * Builds a RadioRepository from a single MainApi provider. Each get() constructs a new
 * RadioRepository.
 */
public final class UserRepositoryFactory implements e_2 {
    private final k_2 apiProvider;

    private UserRepositoryFactory(k_2 apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static UserRepositoryFactory create(k_2 apiProvider) {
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
