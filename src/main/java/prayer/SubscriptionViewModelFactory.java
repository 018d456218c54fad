/*
 * Builds PrayerDetailViewModel instances: create stores nine Dagger providers, and each get reads
 * every provider once, casts the values and passes them with the caller's SavedStateHandle to
 * newViewModel. Unlike the collection factory, no dependency is wrapped in Lazy, so the analytics
 * tracker is fetched eagerly for every build. Constructor, create and newViewModel take their
 * arguments in the same order, so each view model input can be traced by position.
 */
package prayer;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.subscription.SubscriptionFlow;
import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.ToastPresenter;

import inject.factory.FeatureFlags;

import dagger.internal.Provider;

public final class SubscriptionViewModelFactory {
    /**
     * Supplies the CollectionRepository argument.
     */
    private final Provider contentRepositoryProvider;

    /**
     * Supplies the IntentionsRepository argument.
     */
    private final Provider noteRepositoryProvider;

    /**
     * Supplies the SegmentAnalyticsTracker argument; a value of any other type makes get throw
     * ClassCastException.
     */
    private final Provider preferencesProvider;

    private final Provider prayerRepositoryProvider;

    /**
     * Supplies the SettingsStore argument.
     */
    private final Provider reminderRepositoryProvider;

    private final Provider subscriptionProvider;

    private final Provider userRepositoryProvider;

    /**
     * Supplies the FeatureFlags argument.
     */
    private final Provider calendarProvider;

    /**
     * Supplies the ToastPresenter argument.
     */
    private final Provider utilityProvider;

    private SubscriptionViewModelFactory(Provider userRepositoryProvider, Provider prayerRepositoryProvider, Provider contentRepositoryProvider, Provider noteRepositoryProvider, Provider utilityProvider, Provider preferencesProvider, Provider subscriptionProvider, Provider calendarProvider, Provider reminderRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.prayerRepositoryProvider = prayerRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.noteRepositoryProvider = noteRepositoryProvider;
        this.utilityProvider = utilityProvider;
        this.preferencesProvider = preferencesProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.calendarProvider = calendarProvider;
        this.reminderRepositoryProvider = reminderRepositoryProvider;
    }

    public static SubscriptionViewModelFactory create(Provider userRepositoryProvider, Provider prayerRepositoryProvider, Provider contentRepositoryProvider, Provider noteRepositoryProvider, Provider utilityProvider, Provider preferencesProvider, Provider subscriptionProvider, Provider calendarProvider, Provider reminderRepositoryProvider) {
        return new SubscriptionViewModelFactory(userRepositoryProvider, prayerRepositoryProvider, contentRepositoryProvider, noteRepositoryProvider, utilityProvider, preferencesProvider, subscriptionProvider, calendarProvider, reminderRepositoryProvider);
    }

    /**
     * Passes the arguments unchanged and in order to the PrayerDetailViewModel constructor; no
     * null checks are made.
     */
    public static PrayerDetailViewModel newViewModel(UserRepository userRepository, PrayerRepository prayerRepository, CollectionRepository collectionRepository, IntentionsRepository intentionsRepository, ToastPresenter toastPresenter, SegmentAnalyticsTracker segmentAnalyticsTracker, SubscriptionFlow subscriptionFlow, FeatureFlags featureFlags, SettingsStore settingsStore, SavedStateHandle stateHandle) {
        return new PrayerDetailViewModel(userRepository, prayerRepository, collectionRepository, intentionsRepository, toastPresenter, segmentAnalyticsTracker, subscriptionFlow, featureFlags, settingsStore, stateHandle);
    }

    /**
     * Providers are read left to right in argument order, so if one throws, those after it are
     * never called and no view model is built.
     */
    public PrayerDetailViewModel get(SavedStateHandle stateHandle) {
        return newViewModel((UserRepository) this.userRepositoryProvider.get(), (PrayerRepository) this.prayerRepositoryProvider.get(), (CollectionRepository) this.contentRepositoryProvider.get(), (IntentionsRepository) this.noteRepositoryProvider.get(), (ToastPresenter) this.utilityProvider.get(), (SegmentAnalyticsTracker) this.preferencesProvider.get(), (SubscriptionFlow) this.subscriptionProvider.get(), (FeatureFlags) this.calendarProvider.get(), (SettingsStore) this.reminderRepositoryProvider.get(), stateHandle);
    }
}
