package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import y30.e_2;
import y30.k_2;

/**
 * Builds a RoutineRepository from one MainApi provider. Every get() returns a new
 * RoutineRepository.
 */
public final class NotificationRepositoryFactory implements e_2 {
    private final k_2 apiProvider;

    private NotificationRepositoryFactory(k_2 apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static NotificationRepositoryFactory create(k_2 apiProvider) {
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
