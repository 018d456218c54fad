/*
 * Builds RoutineViewModel instances for Dagger from seven providers. create stores them in
 * argument order, and get() draws one value from each, casts it to the matching constructor
 * parameter and forwards all seven to newInstance, which calls the RoutineViewModel constructor.
 * The factory keeps no state but the providers.
 */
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
 * Seven providers map to constructor arguments purely by position. The second create argument
 * must yield RoutineRepository and the third
 * EventRepository. The fifth must yield EventTracker, the sixth SessionStore and
 * the seventh FeatureFlags.
 */
public final class AlarmRoutineFactory implements Factory {
    private final Provider userRepositoryProvider;

    private final Provider routineRepositoryProvider;

    private final Provider eventRepositoryProvider;

    private final Provider contentRepositoryProvider;

    /**
     * Yields the EventTracker, which reaches newInstance as its segmentAnalyticsTracker parameter.
     */
    private final Provider trackerProvider;

    /**
     * Yields the SessionStore, which is passed to newInstance's settingsRepository parameter.
     */
    private final Provider settingsRepositoryProvider;

    private final Provider featureFlagsProvider;

    /**
     * Private, so instances come only from create; every field is final and set once here.
     */
    private AlarmRoutineFactory(Provider userRepositoryProvider, Provider routineRepositoryProvider, Provider eventRepositoryProvider, Provider contentRepositoryProvider, Provider trackerProvider, Provider settingsRepositoryProvider, Provider featureFlagsProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.routineRepositoryProvider = routineRepositoryProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static AlarmRoutineFactory create(Provider userRepositoryProvider, Provider routineRepositoryProvider, Provider eventRepositoryProvider, Provider contentRepositoryProvider, Provider trackerProvider, Provider settingsRepositoryProvider, Provider featureFlagsProvider) {
        return new AlarmRoutineFactory(userRepositoryProvider, routineRepositoryProvider, eventRepositoryProvider, contentRepositoryProvider, trackerProvider, settingsRepositoryProvider, featureFlagsProvider);
    }

    /**
     * Static, so a caller holding all seven values can build the view model without providers; the
     * arguments go to the constructor in the same order.
     */
    public static RoutineViewModel newInstance(UserRepository userRepository, RoutineRepository routineRepository, EventRepository eventRepository, ContentRepository contentRepository, EventTracker segmentAnalyticsTracker, SessionStore settingsRepository, FeatureFlags featureFlags) {
        return new RoutineViewModel(userRepository, routineRepository, eventRepository, contentRepository, segmentAnalyticsTracker, settingsRepository, featureFlags);
    }

    @Override
    public RoutineViewModel get() {
        // Every field shares the type Provider, so a reordering compiles but throws ClassCastException
        // here. Each call also builds a new RoutineViewModel.
        return newInstance((UserRepository) this.userRepositoryProvider.get(), (RoutineRepository) this.routineRepositoryProvider.get(), (EventRepository) this.eventRepositoryProvider.get(), (ContentRepository) this.contentRepositoryProvider.get(), (EventTracker) this.trackerProvider.get(), (SessionStore) this.settingsRepositoryProvider.get(), (FeatureFlags) this.featureFlagsProvider.get());
    }
}
