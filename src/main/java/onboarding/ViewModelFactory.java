package onboarding;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.EventRepository;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import inject.factory.FeatureFlags;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Holds six sources. The handle arrives per call and is passed last to the constructor.
 */
public final class ViewModelFactory {
  private final k_2 repositoryProvider;

  private final k_2 sessionProvider;

  private final k_2 ownerProvider;

  private final k_2 utilsProvider;

  private final k_2 cacheProvider;

  private final k_2 configProvider;

  private ViewModelFactory(k_2 repositoryProvider,
      k_2 sessionProvider, k_2 ownerProvider,
      k_2 utilsProvider, k_2 cacheProvider,
      k_2 configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.ownerProvider = ownerProvider;
    this.utilsProvider = utilsProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  /**
   * Sources are read left to right in constructor order. Only ownerProvider goes through d_2.b
   * instead of get(). A wrongly typed binding throws ClassCastException here.
   */
  public OnboardingViewModel createViewModel(a1_2 savedStateHandle) {
    return provideViewModel((EventRepository) repositoryProvider.get(), (SettingsRepository) sessionProvider.get(), d_2.b(ownerProvider), (SegmentAnalyticsTracker) utilsProvider.get(), (SubscriptionRepository) cacheProvider.get(), (FeatureFlags) configProvider.get(), savedStateHandle);
  }

  /**
   * All six parameters share one type, so argument order alone puts each source in the right slot.
   */
  public static ViewModelFactory create(k_2 repositoryProvider,
      k_2 sessionProvider, k_2 ownerProvider,
      k_2 utilsProvider, k_2 cacheProvider,
      k_2 configProvider) {
    return new ViewModelFactory(repositoryProvider, sessionProvider, ownerProvider, utilsProvider, cacheProvider, configProvider);
  }

  public static OnboardingViewModel provideViewModel(EventRepository eventRepo,
      SettingsRepository settingsRepo, a_2 navigatorTracker,
      SegmentAnalyticsTracker utilsTracker, SubscriptionRepository cacheRepo, FeatureFlags configRepo,
      a1_2 savedStateHandle) {
    return new OnboardingViewModel(eventRepo, settingsRepo, navigatorTracker, utilsTracker, cacheRepo, configRepo, savedStateHandle);
  }
}
