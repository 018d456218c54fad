package routine;

import app.hallow.android.repositories.RoutineRepository;

import y30.e_2;
import y30.k_2;

/**
 * Each get() returns a new SuggestedRoutineViewModel. The single provider must yield a
 * RoutineRepository, or the cast throws.
 */
public final class AlarmSchedulerFactory implements e_2 {
    private final k_2 repositoryProvider;

    private AlarmSchedulerFactory(k_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AlarmSchedulerFactory create(k_2 repositoryProvider) {
        return new AlarmSchedulerFactory(repositoryProvider);
    }

    public static SuggestedRoutineViewModel newInstance(RoutineRepository routineRepository) {
        return new SuggestedRoutineViewModel(routineRepository);
    }

    @Override
    public SuggestedRoutineViewModel get() {
        return newInstance((RoutineRepository) repositoryProvider.get());
    }
}
