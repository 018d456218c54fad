package prayer;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.prayer.CollectionDetailViewModel;
import app.hallow.android.scenes.subscription.SubscriptionFlow;
import app.hallow.android.utilities.ToastPresenter;

import inject.factory.FeatureFlags;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Builds a CollectionDetailViewModel from nine providers plus the per-call stateHandle. Every get
 * call reads the providers again.
 */
public final class PrayerViewModelFactory {
    private final k_2 collectionRepositoryProvider;

    private final k_2 contentRepositoryProvider;

    private final k_2 prayerRepositoryProvider;

    private final k_2 reminderRepositoryProvider;

    private final k_2 userRepositoryProvider;

    private final k_2 calendarProvider;

    private final k_2 scopeProvider;

    private final k_2 subscriptionProvider;

    private final k_2 utilityProvider;

    /**
     * create and this constructor share one argument order. The argument at each position decides
     * which cast in get it must satisfy.
     */
    private PrayerViewModelFactory(k_2 contentRepositoryProvider, k_2 collectionRepositoryProvider, k_2 prayerRepositoryProvider, k_2 userRepositoryProvider, k_2 calendarProvider, k_2 subscriptionProvider, k_2 scopeProvider, k_2 utilityProvider, k_2 reminderRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.collectionRepositoryProvider = collectionRepositoryProvider;
        this.prayerRepositoryProvider = prayerRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.calendarProvider = calendarProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.scopeProvider = scopeProvider;
        this.utilityProvider = utilityProvider;
        this.reminderRepositoryProvider = reminderRepositoryProvider;
    }

    public static PrayerViewModelFactory create(k_2 contentRepositoryProvider, k_2 collectionRepositoryProvider, k_2 prayerRepositoryProvider, k_2 userRepositoryProvider, k_2 calendarProvider, k_2 subscriptionProvider, k_2 scopeProvider, k_2 utilityProvider, k_2 reminderRepositoryProvider) {
        return new PrayerViewModelFactory(contentRepositoryProvider, collectionRepositoryProvider, prayerRepositoryProvider, userRepositoryProvider, calendarProvider, subscriptionProvider, scopeProvider, utilityProvider, reminderRepositoryProvider);
    }

    public static CollectionDetailViewModel newViewModel(CollectionRepository collectionRepository, CommunityRepository communityRepository, PrayerRepository prayerRepository, UserRepository userRepository, FeatureFlags featureFlags, SubscriptionFlow subscriptionFlow, a_2 analyticsTracker, ToastPresenter toastPresenter, SettingsStore settingsStore, a1_2 stateHandle) {
        return new CollectionDetailViewModel(collectionRepository, communityRepository, prayerRepository, userRepository, featureFlags, subscriptionFlow, analyticsTracker, toastPresenter, settingsStore, stateHandle);
    }

    /**
     * contentRepositoryProvider must yield a CollectionRepository and collectionRepositoryProvider
     * a CommunityRepository, or the casts throw ClassCastException. scopeProvider is the only
     * provider not read through get; it is handed to d_2.b to fill the a_2 slot.
     */
    public CollectionDetailViewModel get(a1_2 stateHandle) {
        return newViewModel((CollectionRepository) this.contentRepositoryProvider.get(), (CommunityRepository) this.collectionRepositoryProvider.get(), (PrayerRepository) this.prayerRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (FeatureFlags) this.calendarProvider.get(), (SubscriptionFlow) this.subscriptionProvider.get(), d_2.b(this.scopeProvider), (ToastPresenter) this.utilityProvider.get(), (SettingsStore) this.reminderRepositoryProvider.get(), stateHandle);
    }
}
