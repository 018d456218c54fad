package app.navigation;

import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.BibleRepository;
import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.EventRepository;
import app.hallow.android.repositories.InAppRepository;
import app.hallow.android.repositories.NotificationTokenRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.PrayerSessionRepository;
import app.hallow.android.repositories.SearchRepository2;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positional provider factory for DataSyncer. The field names do not describe what each provider
 * yields. What counts is that provider N feeds parameter N of newInstance, for example provider0 →
 * SegmentAnalyticsTracker and provider11 → AuthRepository.
 */
public final class RepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider authProvider;
    private final Provider userRepositoryProvider;
    private final Provider preferencesProvider;
    private final Provider sessionProvider;
    private final Provider analyticsProvider;
    private final Provider dataStoreProvider;
    private final Provider syncProvider;
    private final Provider settingsProvider;
    private final Provider networkProvider;
    private final Provider clockProvider;
    private final Provider loggerProvider;

    /**
     * Argument order must stay in step with the casts in get(). A provider placed in the wrong
     * slot fails with ClassCastException at the first get(), not here.
     */
    private RepositoryFactory(Provider provider0, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        this.apiProvider = provider0;
        this.authProvider = provider1;
        this.userRepositoryProvider = provider2;
        this.preferencesProvider = provider3;
        this.sessionProvider = provider4;
        this.analyticsProvider = provider5;
        this.dataStoreProvider = provider6;
        this.syncProvider = provider7;
        this.settingsProvider = provider8;
        this.networkProvider = provider9;
        this.clockProvider = provider10;
        this.loggerProvider = provider11;
    }

    public static RepositoryFactory create(Provider provider0, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new RepositoryFactory(provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Builds a new DataSyncer on every call. Nothing is cached in this class.
     */
    public static DataSyncer newInstance(EventTracker segmentAnalyticsTracker, UserRepository userRepository, NotificationTokenRepository notificationTokenRepository, PrayerSessionRepository prayerSessionRepository, PrayerRepository prayerRepository, SubscriptionRepository subscriptionRepository, InAppRepository inAppRepository, SearchRepository2 searchRepository2, EventRepository eventRepository, CollectionRepository collectionRepository, BibleRepository bibleRepository, AuthRepository authRepository) {
        return new DataSyncer(segmentAnalyticsTracker, userRepository, notificationTokenRepository, prayerSessionRepository, prayerRepository, subscriptionRepository, inAppRepository, searchRepository2, eventRepository, collectionRepository, bibleRepository, authRepository);
    }

    @Override
    public DataSyncer get() {
        // Each provider is resolved at the moment get() runs, in parameter order, so every call
        // yields a fresh DataSyncer.
        return newInstance((EventTracker) apiProvider.get(), (UserRepository) authProvider.get(), (NotificationTokenRepository) userRepositoryProvider.get(), (PrayerSessionRepository) preferencesProvider.get(), (PrayerRepository) sessionProvider.get(), (SubscriptionRepository) analyticsProvider.get(), (InAppRepository) dataStoreProvider.get(), (SearchRepository2) syncProvider.get(), (EventRepository) settingsProvider.get(), (CollectionRepository) networkProvider.get(), (BibleRepository) clockProvider.get(), (AuthRepository) loggerProvider.get());
    }
}
