/*
 * Builds a DataSyncer from twelve providers. create only captures the providers. get resolves each
 * one in turn, casts it to the matching repository or tracker type and hands all twelve to
 * newInstance, which calls the DataSyncer constructor in the same order. newInstance can also be
 * called directly with ready-made values, bypassing the providers entirely.
 */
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
 * Positional provider factory for DataSyncer. Provider N feeds parameter N of newInstance and is
 * named after the value it yields.
 */
public final class RepositoryFactory implements Factory {
    /**
     * Field order matches the parameter order of the constructor, create and newInstance.
     * trackerProvider must yield an EventTracker, because get casts it to that type.
     */
    private final Provider trackerProvider;
    private final Provider userRepositoryProvider;
    private final Provider notificationTokenRepositoryProvider;
    private final Provider prayerSessionRepositoryProvider;
    private final Provider prayerRepositoryProvider;
    private final Provider subscriptionRepositoryProvider;
    private final Provider inAppRepositoryProvider;
    private final Provider searchRepositoryProvider;
    private final Provider eventRepositoryProvider;
    private final Provider collectionRepositoryProvider;
    private final Provider bibleRepositoryProvider;
    private final Provider authRepositoryProvider;

    /**
     * Private, so instances come from create. Each provider is stored as given with no null check,
     * so a null provider fails only when get calls it.
     */
    private RepositoryFactory(Provider trackerProvider, Provider userRepositoryProvider, Provider notificationTokenRepositoryProvider, Provider prayerSessionRepositoryProvider, Provider prayerRepositoryProvider, Provider subscriptionRepositoryProvider, Provider inAppRepositoryProvider, Provider searchRepositoryProvider, Provider eventRepositoryProvider, Provider collectionRepositoryProvider, Provider bibleRepositoryProvider, Provider authRepositoryProvider) {
        this.trackerProvider = trackerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.notificationTokenRepositoryProvider = notificationTokenRepositoryProvider;
        this.prayerSessionRepositoryProvider = prayerSessionRepositoryProvider;
        this.prayerRepositoryProvider = prayerRepositoryProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.inAppRepositoryProvider = inAppRepositoryProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.collectionRepositoryProvider = collectionRepositoryProvider;
        this.bibleRepositoryProvider = bibleRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    /**
     * Stores the providers without calling any of them, so no dependency is resolved until get
     * runs.
     */
    public static RepositoryFactory create(Provider trackerProvider, Provider userRepositoryProvider, Provider notificationTokenRepositoryProvider, Provider prayerSessionRepositoryProvider, Provider prayerRepositoryProvider, Provider subscriptionRepositoryProvider, Provider inAppRepositoryProvider, Provider searchRepositoryProvider, Provider eventRepositoryProvider, Provider collectionRepositoryProvider, Provider bibleRepositoryProvider, Provider authRepositoryProvider) {
        return new RepositoryFactory(trackerProvider, userRepositoryProvider, notificationTokenRepositoryProvider, prayerSessionRepositoryProvider, prayerRepositoryProvider, subscriptionRepositoryProvider, inAppRepositoryProvider, searchRepositoryProvider, eventRepositoryProvider, collectionRepositoryProvider, bibleRepositoryProvider, authRepositoryProvider);
    }

    /**
     * Passes all twelve values straight through by position. Adding a parameter means updating the
     * fields, constructor, create and get in step, because the raw Provider fields give no
     * compile-time link between a provider and its slot.
     */
    public static DataSyncer newInstance(EventTracker segmentAnalyticsTracker, UserRepository userRepository, NotificationTokenRepository notificationTokenRepository, PrayerSessionRepository prayerSessionRepository, PrayerRepository prayerRepository, SubscriptionRepository subscriptionRepository, InAppRepository inAppRepository, SearchRepository2 searchRepository2, EventRepository eventRepository, CollectionRepository collectionRepository, BibleRepository bibleRepository, AuthRepository authRepository) {
        return new DataSyncer(segmentAnalyticsTracker, userRepository, notificationTokenRepository, prayerSessionRepository, prayerRepository, subscriptionRepository, inAppRepository, searchRepository2, eventRepository, collectionRepository, bibleRepository, authRepository);
    }

    /**
     * Builds a new DataSyncer on every call, since nothing is cached in this factory.
     */
    @Override
    public DataSyncer get() {
        // Java evaluates the arguments left to right, so providers are called in field order, and
        // if one throws, no later provider runs and no DataSyncer is built. Because the providers
        // are raw, a provider yielding the wrong type compiles but fails here with
        // ClassCastException. For example, if the eighth provider yields anything but a
        // SearchRepository2, its cast throws after the first seven providers have already been
        // called.
        return newInstance((EventTracker) trackerProvider.get(), (UserRepository) userRepositoryProvider.get(), (NotificationTokenRepository) notificationTokenRepositoryProvider.get(), (PrayerSessionRepository) prayerSessionRepositoryProvider.get(), (PrayerRepository) prayerRepositoryProvider.get(), (SubscriptionRepository) subscriptionRepositoryProvider.get(), (InAppRepository) inAppRepositoryProvider.get(), (SearchRepository2) searchRepositoryProvider.get(), (EventRepository) eventRepositoryProvider.get(), (CollectionRepository) collectionRepositoryProvider.get(), (BibleRepository) bibleRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get());
    }
}
