/*
 * Dagger factory that builds a RoutineRepository from a MainApi. get() reads the single provider,
 * casts its value and passes it to newInstance, so each call returns a new RoutineRepository.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationRepositoryFactory implements Factory {
    private final Provider apiProvider;

    private NotificationRepositoryFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static NotificationRepositoryFactory create(Provider apiProvider) {
        return new NotificationRepositoryFactory(apiProvider);
    }

    public static RoutineRepository newInstance(MainApi mainApi) {
        return new RoutineRepository(mainApi);
    }

    @Override
    public RoutineRepository get() {
        return newInstance((MainApi) this.apiProvider.get());
    }
}
