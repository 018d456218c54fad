package prayer;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.subscription.SubscriptionFlow;
import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.ToastPresenter;

import inject.factory.FeatureFlags;

import y30.k_2;

/**
 * Builds a PrayerDetailViewModel from nine providers plus the per-call stateHandle. Every get call
 * reads all nine providers again.
 */
public final class SubscriptionViewModelFactory {
    private final k_2 contentRepositoryProvider;

    private final k_2 noteRepositoryProvider;

    private final k_2 preferencesProvider;

    private final k_2 prayerRepositoryProvider;

    private final k_2 reminderRepositoryProvider;

    private final k_2 subscriptionProvider;

    private final k_2 userRepositoryProvider;

    private final k_2 calendarProvider;

    private final k_2 utilityProvider;

    /**
     * create and this constructor take the providers in the same order. Swapping two arguments
     * still compiles but fails at the casts in get.
     */
    private SubscriptionViewModelFactory(k_2 userRepositoryProvider, k_2 prayerRepositoryProvider, k_2 contentRepositoryProvider, k_2 noteRepositoryProvider, k_2 utilityProvider, k_2 preferencesProvider, k_2 subscriptionProvider, k_2 calendarProvider, k_2 reminderRepositoryProvider) {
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

    public static SubscriptionViewModelFactory create(k_2 userRepositoryProvider, k_2 prayerRepositoryProvider, k_2 contentRepositoryProvider, k_2 noteRepositoryProvider, k_2 utilityProvider, k_2 preferencesProvider, k_2 subscriptionProvider, k_2 calendarProvider, k_2 reminderRepositoryProvider) {
        return new SubscriptionViewModelFactory(userRepositoryProvider, prayerRepositoryProvider, contentRepositoryProvider, noteRepositoryProvider, utilityProvider, preferencesProvider, subscriptionProvider, calendarProvider, reminderRepositoryProvider);
    }

    /**
     * The parameter order here differs from the provider order of create. get places each
     * provider's result in its slot.
     */
    public static PrayerDetailViewModel newViewModel(UserRepository userRepository, PrayerRepository prayerRepository, CollectionRepository collectionRepository, IntentionsRepository intentionsRepository, ToastPresenter toastPresenter, SegmentAnalyticsTracker segmentAnalyticsTracker, SubscriptionFlow subscriptionFlow, FeatureFlags featureFlags, SettingsStore settingsStore, a1_2 stateHandle) {
        return new PrayerDetailViewModel(userRepository, prayerRepository, collectionRepository, intentionsRepository, toastPresenter, segmentAnalyticsTracker, subscriptionFlow, featureFlags, settingsStore, stateHandle);
    }

    /**
     * Each provider's result is cast to the parameter type of its slot, so a mismatch throws
     * ClassCastException here. For example, preferencesProvider must yield a
     * SegmentAnalyticsTracker, calendarProvider a FeatureFlags and reminderRepositoryProvider a
     * SettingsStore.
     */
    public PrayerDetailViewModel get(a1_2 stateHandle) {
        return newViewModel((UserRepository) this.userRepositoryProvider.get(), (PrayerRepository) this.prayerRepositoryProvider.get(), (CollectionRepository) this.contentRepositoryProvider.get(), (IntentionsRepository) this.noteRepositoryProvider.get(), (ToastPresenter) this.utilityProvider.get(), (SegmentAnalyticsTracker) this.preferencesProvider.get(), (SubscriptionFlow) this.subscriptionProvider.get(), (FeatureFlags) this.calendarProvider.get(), (SettingsStore) this.reminderRepositoryProvider.get(), stateHandle);
    }
}
