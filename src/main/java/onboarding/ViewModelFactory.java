/*
 * Makes OnboardingViewModel instances that need a SavedStateHandle supplied at creation time.
 * create stores six sources. createViewModel resolves five of them, wraps the third in a lazy
 * handle, and passes them with the caller's handle, last, to provideViewModel and on to the
 * constructor. ViewModelFactoryProvider exposes this class through ViewModelCreator.
 */
package onboarding;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.EventRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.utilities.EventTracker;

import inject.factory.FeatureFlags;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelFactory {
  /**
   * Must supply an EventRepository. sessionProvider gives a SessionStore, utilsProvider an
   * EventTracker, cacheProvider a SubscriptionRepository and configProvider FeatureFlags.
   */
  private final Provider repositoryProvider;

  private final Provider sessionProvider;

  private final Provider ownerProvider;

  private final Provider utilsProvider;

  private final Provider cacheProvider;

  private final Provider configProvider;

  private ViewModelFactory(Provider repositoryProvider,
      Provider sessionProvider, Provider ownerProvider,
      Provider utilsProvider, Provider cacheProvider,
      Provider configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.ownerProvider = ownerProvider;
    this.utilsProvider = utilsProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  /**
   * Sources are read left to right in constructor order. Only ownerProvider goes through DoubleCheck.lazy
   * instead of get(). A wrongly typed binding throws ClassCastException here.
   */
  public OnboardingViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return provideViewModel((EventRepository) repositoryProvider.get(), (SessionStore) sessionProvider.get(), DoubleCheck.lazy(ownerProvider), (EventTracker) utilsProvider.get(), (SubscriptionRepository) cacheProvider.get(), (FeatureFlags) configProvider.get(), savedStateHandle);
  }

  /**
   * All six parameters share the raw Provider type, so swapped arguments compile and fail only at
   * a cast in createViewModel.
   */
  public static ViewModelFactory create(Provider repositoryProvider,
      Provider sessionProvider, Provider ownerProvider,
      Provider utilsProvider, Provider cacheProvider,
      Provider configProvider) {
    return new ViewModelFactory(repositoryProvider, sessionProvider, ownerProvider, utilsProvider, cacheProvider, configProvider);
  }

  /**
   * The handle is the seventh and last argument here, unlike RepositoryFactory, where it is
   * second. The constructor receives EventRepository, SessionStore, Lazy, EventTracker,
   * SubscriptionRepository, FeatureFlags and handle, in that order.
   */
  public static OnboardingViewModel provideViewModel(EventRepository eventRepo,
      SessionStore settingsRepo, Lazy navigatorTracker,
      EventTracker utilsTracker, SubscriptionRepository cacheRepo, FeatureFlags configRepo,
      SavedStateHandle savedStateHandle) {
    return new OnboardingViewModel(eventRepo, settingsRepo, navigatorTracker, utilsTracker, cacheRepo, configRepo, savedStateHandle);
  }
}
