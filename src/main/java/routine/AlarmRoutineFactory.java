package routine;

import app.hallow.android.repositories.EventRepository;
import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.RoutineRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventTracker;

import inject.factory.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Seven providers map to constructor arguments purely by position, and the field names do not
 * describe them. The second create argument must yield RoutineRepository and the third
 * EventRepository. The fifth must yield EventTracker, the sixth SessionStore and
 * the seventh FeatureFlags.
 */
public final class AlarmRoutineFactory implements Factory {
    private final Provider userProvider;

    private final Provider alarmRepositoryProvider;

    private final Provider routineRepositoryProvider;

    private final Provider preferencesProvider;

    private final Provider clockProvider;

    private final Provider alarmStoreProvider;

    private final Provider handlerProvider;

    private AlarmRoutineFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.userProvider = provider;
        this.alarmRepositoryProvider = provider2;
        this.routineRepositoryProvider = provider3;
        this.preferencesProvider = provider4;
        this.clockProvider = provider5;
        this.alarmStoreProvider = provider6;
        this.handlerProvider = provider7;
    }

    public static AlarmRoutineFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new AlarmRoutineFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static RoutineViewModel newInstance(UserRepository userRepository, RoutineRepository routineRepository, EventRepository eventRepository, ContentRepository contentRepository, EventTracker segmentAnalyticsTracker, SessionStore settingsRepository, FeatureFlags featureFlags) {
        return new RoutineViewModel(userRepository, routineRepository, eventRepository, contentRepository, segmentAnalyticsTracker, settingsRepository, featureFlags);
    }

    @Override
    public RoutineViewModel get() {
        // Every field shares the type k_2, so a reordering compiles but throws ClassCastException
        // here. Each call also builds a new RoutineViewModel.
        return newInstance((UserRepository) this.userProvider.get(), (RoutineRepository) this.alarmRepositoryProvider.get(), (EventRepository) this.routineRepositoryProvider.get(), (ContentRepository) this.preferencesProvider.get(), (EventTracker) this.clockProvider.get(), (SessionStore) this.alarmStoreProvider.get(), (FeatureFlags) this.handlerProvider.get());
    }
}
