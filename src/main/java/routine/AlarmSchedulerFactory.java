/*
 * Builds SuggestedRoutineViewModel instances from a single RoutineRepository provider. create
 * stores it, and each get() fetches the repository, casts it and passes it to newInstance.
 */
package routine;

import app.hallow.android.repositories.RoutineRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmSchedulerFactory implements Factory {
    private final Provider repositoryProvider;

    private AlarmSchedulerFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AlarmSchedulerFactory create(Provider repositoryProvider) {
        return new AlarmSchedulerFactory(repositoryProvider);
    }

    public static SuggestedRoutineViewModel newInstance(RoutineRepository routineRepository) {
        return new SuggestedRoutineViewModel(routineRepository);
    }

    @Override
    public SuggestedRoutineViewModel get() {
        // A provider yielding another type throws ClassCastException here.
        return newInstance((RoutineRepository) repositoryProvider.get());
    }
}
