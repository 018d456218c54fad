/*
 * Builds CollectionDetailViewModel instances for dependency injection: create stores nine Dagger
 * providers, and each get call reads them, casts every value to the type the view model
 * constructor expects and passes them, with the caller's SavedStateHandle, to newViewModel. Field
 * names do not match the types they supply, so which provider feeds which argument is fixed by
 * argument position in get, not by name. The static newViewModel skips the providers for callers
 * that already hold the dependencies. No field changes after construction.
 */
package prayer;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.prayer.CollectionDetailViewModel;
import app.hallow.android.scenes.subscription.SubscriptionFlow;
import app.hallow.android.utilities.ToastPresenter;

import inject.factory.FeatureFlags;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class PrayerViewModelFactory {
    private final Provider collectionRepositoryProvider;

    private final Provider contentRepositoryProvider;

    private final Provider prayerRepositoryProvider;

    /**
     * Supplies the SettingsStore argument, passed last before the state handle.
     */
    private final Provider reminderRepositoryProvider;

    private final Provider userRepositoryProvider;

    /**
     * Supplies the FeatureFlags argument; a value of any other type makes get throw
     * ClassCastException.
     */
    private final Provider calendarProvider;

    /**
     * Wrapped in DoubleCheck.lazy anew on each get call, so every view model gets its own Lazy,
     * which calls this provider at most once, on first use, and then reuses that value.
     */
    private final Provider scopeProvider;

    private final Provider subscriptionProvider;

    /**
     * Supplies the ToastPresenter argument.
     */
    private final Provider utilityProvider;

    /**
     * Parameter order differs from the field declaration order; create must pass arguments in this
     * same order, because all nine share the raw Provider type, so a swap still compiles but fails
     * at cast time in get.
     */
    private PrayerViewModelFactory(Provider contentRepositoryProvider, Provider collectionRepositoryProvider, Provider prayerRepositoryProvider, Provider userRepositoryProvider, Provider calendarProvider, Provider subscriptionProvider, Provider scopeProvider, Provider utilityProvider, Provider reminderRepositoryProvider) {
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

    public static PrayerViewModelFactory create(Provider contentRepositoryProvider, Provider collectionRepositoryProvider, Provider prayerRepositoryProvider, Provider userRepositoryProvider, Provider calendarProvider, Provider subscriptionProvider, Provider scopeProvider, Provider utilityProvider, Provider reminderRepositoryProvider) {
        return new PrayerViewModelFactory(contentRepositoryProvider, collectionRepositoryProvider, prayerRepositoryProvider, userRepositoryProvider, calendarProvider, subscriptionProvider, scopeProvider, utilityProvider, reminderRepositoryProvider);
    }

    /**
     * Hands the arguments to the CollectionDetailViewModel constructor in the same order; nothing
     * is checked for null here.
     */
    public static CollectionDetailViewModel newViewModel(CollectionRepository collectionRepository, CommunityRepository communityRepository, PrayerRepository prayerRepository, UserRepository userRepository, FeatureFlags featureFlags, SubscriptionFlow subscriptionFlow, Lazy analyticsTracker, ToastPresenter toastPresenter, SettingsStore settingsStore, SavedStateHandle stateHandle) {
        return new CollectionDetailViewModel(collectionRepository, communityRepository, prayerRepository, userRepository, featureFlags, subscriptionFlow, analyticsTracker, toastPresenter, settingsStore, stateHandle);
    }

    /**
     * contentRepositoryProvider must yield a CollectionRepository and collectionRepositoryProvider
     * a CommunityRepository, or the casts throw ClassCastException. scopeProvider is the only
     * provider not read through get; it is handed to DoubleCheck.lazy to fill the Lazy slot.
     */
    public CollectionDetailViewModel get(SavedStateHandle stateHandle) {
        return newViewModel((CollectionRepository) this.contentRepositoryProvider.get(), (CommunityRepository) this.collectionRepositoryProvider.get(), (PrayerRepository) this.prayerRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (FeatureFlags) this.calendarProvider.get(), (SubscriptionFlow) this.subscriptionProvider.get(), DoubleCheck.lazy(this.scopeProvider), (ToastPresenter) this.utilityProvider.get(), (SettingsStore) this.reminderRepositoryProvider.get(), stateHandle);
    }
}
