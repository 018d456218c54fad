package routine;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.utilities.EventLogger;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Arguments bind by position, not by field name. userProvider yields EventLogger and
 * preferencesProvider ContentRepository. storeProvider yields PrayerRepository, clockProvider
 * ThrottledRefresher and dispatcherProvider CommunityScreenStateHolder.
 */
public final class RoutinePresenterFactory implements Factory {
    private final Provider userProvider;

    private final Provider preferencesProvider;

    private final Provider storeProvider;

    private final Provider clockProvider;

    private final Provider dispatcherProvider;

    private RoutinePresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.userProvider = provider;
        this.preferencesProvider = provider2;
        this.storeProvider = provider3;
        this.clockProvider = provider4;
        this.dispatcherProvider = provider5;
    }

    public static RoutinePresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new RoutinePresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static AddContentViewModel newInstance(EventLogger eventLogger, ContentRepository contentRepository, PrayerRepository prayerRepository, ThrottledRefresher throttledRefresher, CommunityScreenStateHolder communityScreenStateHolder) {
        return new AddContentViewModel(eventLogger, contentRepository, prayerRepository, throttledRefresher, communityScreenStateHolder);
    }

    @Override
    public AddContentViewModel get() {
        // Each call fetches all five dependencies and constructs a new AddContentViewModel. A
        // provider of the wrong type throws ClassCastException.
        return newInstance((EventLogger) this.userProvider.get(), (ContentRepository) this.preferencesProvider.get(), (PrayerRepository) this.storeProvider.get(), (ThrottledRefresher) this.clockProvider.get(), (CommunityScreenStateHolder) this.dispatcherProvider.get());
    }
}
