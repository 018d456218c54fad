/*
 * Builds AddContentViewModel instances for Dagger from five providers: an event logger, the
 * content and prayer repositories, a throttled refresher and the community screen state holder.
 * create keeps them in argument order, and get() reads each one once per call, casts it and hands
 * the values to newInstance, which constructs a new view model.
 */
package routine;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.utilities.EventLogger;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Arguments bind by position; each provider is named after the value it yields.
 */
public final class RoutinePresenterFactory implements Factory {
    private final Provider eventLoggerProvider;

    private final Provider contentRepositoryProvider;

    private final Provider prayerRepositoryProvider;

    private final Provider throttledRefresherProvider;

    private final Provider communityScreenStateHolderProvider;

    /**
     * Private, so create is the only way in; the five final fields keep the order of the
     * constructor parameters.
     */
    private RoutinePresenterFactory(Provider eventLoggerProvider, Provider contentRepositoryProvider, Provider prayerRepositoryProvider, Provider throttledRefresherProvider, Provider communityScreenStateHolderProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.prayerRepositoryProvider = prayerRepositoryProvider;
        this.throttledRefresherProvider = throttledRefresherProvider;
        this.communityScreenStateHolderProvider = communityScreenStateHolderProvider;
    }

    public static RoutinePresenterFactory create(Provider eventLoggerProvider, Provider contentRepositoryProvider, Provider prayerRepositoryProvider, Provider throttledRefresherProvider, Provider communityScreenStateHolderProvider) {
        return new RoutinePresenterFactory(eventLoggerProvider, contentRepositoryProvider, prayerRepositoryProvider, throttledRefresherProvider, communityScreenStateHolderProvider);
    }

    /**
     * Static, so the view model can be built from ready values without a factory; the order
     * matches the AddContentViewModel constructor.
     */
    public static AddContentViewModel newInstance(EventLogger eventLogger, ContentRepository contentRepository, PrayerRepository prayerRepository, ThrottledRefresher throttledRefresher, CommunityScreenStateHolder communityScreenStateHolder) {
        return new AddContentViewModel(eventLogger, contentRepository, prayerRepository, throttledRefresher, communityScreenStateHolder);
    }

    @Override
    public AddContentViewModel get() {
        // Each call queries all five providers again, so this factory caches neither the view
        // model nor its dependencies. A provider of the wrong type throws ClassCastException at
        // its cast.
        return newInstance((EventLogger) this.eventLoggerProvider.get(), (ContentRepository) this.contentRepositoryProvider.get(), (PrayerRepository) this.prayerRepositoryProvider.get(), (ThrottledRefresher) this.throttledRefresherProvider.get(), (CommunityScreenStateHolder) this.communityScreenStateHolderProvider.get());
    }
}
