package onboarding2;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.EventRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import inject.factory.FeatureFlags;

import y30.k_2;

/**
 * Builds the long onboarding OnboardingViewModel from nine providers plus the owner. Providers are
 * resolved on each get call, so every call constructs a new view model from whatever each provider
 * returns at that moment.
 */
public final class LongOnboardingViewModelFactory {
  private final k_2<EventRepository> healthRepositoryProvider;

  /**
   * The type parameters, not the field names, show what each provider supplies. The order is
   * EventRepository, FeatureFlags, SessionStore, SegmentAnalyticsTracker, UserRepository,
   * CommunityRepository, IntentionsRepository, CollectionRepository, SubscriptionRepository.
   */
  private final k_2<FeatureFlags> stepProvider;

  private final k_2<SessionStore> userRepositoryProvider;

  private final k_2<SegmentAnalyticsTracker> utilityProvider;

  private final k_2<UserRepository> sessionRepositoryProvider;

  private final k_2<CommunityRepository> authRepositoryProvider;

  private final k_2<IntentionsRepository> notificationRepositoryProvider;

  private final k_2<CollectionRepository> feedRepositoryProvider;

  private final k_2<SubscriptionRepository> analyticsRepositoryProvider;

  /**
   * Parameter order must stay aligned with create, newInstance and the OnboardingViewModel
   * constructor. Every provider type differs, so a swap fails to compile rather than passing the
   * wrong value.
   */
  private LongOnboardingViewModelFactory(k_2<EventRepository> healthRepositoryProvider,
      k_2<FeatureFlags> stepProvider, k_2<SessionStore> userRepositoryProvider,
      k_2<SegmentAnalyticsTracker> utilityProvider,
      k_2<UserRepository> sessionRepositoryProvider,
      k_2<CommunityRepository> authRepositoryProvider,
      k_2<IntentionsRepository> notificationRepositoryProvider,
      k_2<CollectionRepository> feedRepositoryProvider,
      k_2<SubscriptionRepository> analyticsRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.stepProvider = stepProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.utilityProvider = utilityProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static LongOnboardingViewModelFactory create(
      k_2<EventRepository> healthRepositoryProvider, k_2<FeatureFlags> stepProvider,
      k_2<SessionStore> userRepositoryProvider,
      k_2<SegmentAnalyticsTracker> utilityProvider,
      k_2<UserRepository> sessionRepositoryProvider,
      k_2<CommunityRepository> authRepositoryProvider,
      k_2<IntentionsRepository> notificationRepositoryProvider,
      k_2<CollectionRepository> feedRepositoryProvider,
      k_2<SubscriptionRepository> analyticsRepositoryProvider) {
    return new LongOnboardingViewModelFactory(healthRepositoryProvider, stepProvider, userRepositoryProvider, utilityProvider, sessionRepositoryProvider, authRepositoryProvider, notificationRepositoryProvider, feedRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * Arguments reach the OnboardingViewModel constructor in this same order, with the owner last.
   */
  public static app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel newInstance(
      EventRepository healthRepository, FeatureFlags step, SessionStore userRepository,
      SegmentAnalyticsTracker utility, UserRepository sessionRepository,
      CommunityRepository authRepository, IntentionsRepository notificationRepository,
      CollectionRepository feedRepository, SubscriptionRepository analyticsRepository,
      a1_2 owner) {
    return new app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel(healthRepository, step, userRepository, utility, sessionRepository, authRepository, notificationRepository, feedRepository, analyticsRepository, owner);
  }

  public app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel get(a1_2 owner) {
    // Java evaluates arguments left to right, so the providers are queried once each, in field
    // order, before the view model is constructed.
    return newInstance(healthRepositoryProvider.get(), stepProvider.get(), userRepositoryProvider.get(), utilityProvider.get(), sessionRepositoryProvider.get(), authRepositoryProvider.get(), notificationRepositoryProvider.get(), feedRepositoryProvider.get(), analyticsRepositoryProvider.get(), owner);
  }
}
