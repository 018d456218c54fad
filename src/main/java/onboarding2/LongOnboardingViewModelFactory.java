/*
 * Builds OnboardingViewModel from nine dependency providers plus a SavedStateHandle supplied on
 * each call. create only stores the providers. get calls each provider's get at call time and
 * forwards the values, in parameter order, to newInstance, which invokes the constructor. Nothing
 * is cached here, so each get yields a fresh view model, and its dependencies are shared or not
 * according to the providers' own scoping.
 */
package onboarding2;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.EventRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import inject.factory.FeatureFlags;

import dagger.internal.Provider;

public final class LongOnboardingViewModelFactory {
  /**
   * Supplies the EventRepository, the first constructor argument; each provider field maps to the
   * constructor argument of the same type, in declaration order.
   */
  private final Provider<EventRepository> healthRepositoryProvider;

  private final Provider<FeatureFlags> stepProvider;

  private final Provider<SessionStore> userRepositoryProvider;

  private final Provider<SegmentAnalyticsTracker> utilityProvider;

  private final Provider<UserRepository> sessionRepositoryProvider;

  private final Provider<CommunityRepository> authRepositoryProvider;

  private final Provider<IntentionsRepository> notificationRepositoryProvider;

  private final Provider<CollectionRepository> feedRepositoryProvider;

  private final Provider<SubscriptionRepository> analyticsRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private LongOnboardingViewModelFactory(Provider<EventRepository> healthRepositoryProvider,
      Provider<FeatureFlags> stepProvider, Provider<SessionStore> userRepositoryProvider,
      Provider<SegmentAnalyticsTracker> utilityProvider,
      Provider<UserRepository> sessionRepositoryProvider,
      Provider<CommunityRepository> authRepositoryProvider,
      Provider<IntentionsRepository> notificationRepositoryProvider,
      Provider<CollectionRepository> feedRepositoryProvider,
      Provider<SubscriptionRepository> analyticsRepositoryProvider) {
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

  /**
   * Does no checks or other work; the providers are only stored here and are first called in get.
   */
  public static LongOnboardingViewModelFactory create(
      Provider<EventRepository> healthRepositoryProvider, Provider<FeatureFlags> stepProvider,
      Provider<SessionStore> userRepositoryProvider,
      Provider<SegmentAnalyticsTracker> utilityProvider,
      Provider<UserRepository> sessionRepositoryProvider,
      Provider<CommunityRepository> authRepositoryProvider,
      Provider<IntentionsRepository> notificationRepositoryProvider,
      Provider<CollectionRepository> feedRepositoryProvider,
      Provider<SubscriptionRepository> analyticsRepositoryProvider) {
    return new LongOnboardingViewModelFactory(healthRepositoryProvider, stepProvider, userRepositoryProvider, utilityProvider, sessionRepositoryProvider, authRepositoryProvider, notificationRepositoryProvider, feedRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * Static, so callers holding ready instances can build the view model without providers; each
   * argument goes to the constructor position with the same index.
   */
  public static app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel newInstance(
      EventRepository healthRepository, FeatureFlags step, SessionStore userRepository,
      SegmentAnalyticsTracker utility, UserRepository sessionRepository,
      CommunityRepository authRepository, IntentionsRepository notificationRepository,
      CollectionRepository feedRepository, SubscriptionRepository analyticsRepository,
      SavedStateHandle owner) {
    // The tracker is cast to EventTracker to fit the constructor, so the supplied
    // SegmentAnalyticsTracker must be one, or the cast throws ClassCastException here.
    return new app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel(healthRepository, step, userRepository, (app.hallow.android.utilities.EventTracker) utility, sessionRepository, authRepository, notificationRepository, feedRepository, analyticsRepository, owner);
  }

  /**
   * Each call builds a new view model, and the factory keeps no reference to it.
   */
  public app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel get(SavedStateHandle owner) {
    // Each provider is called once per get, in field order; the handle is passed through unchanged
    // as the last argument.
    return newInstance(healthRepositoryProvider.get(), stepProvider.get(), userRepositoryProvider.get(), utilityProvider.get(), sessionRepositoryProvider.get(), authRepositoryProvider.get(), notificationRepositoryProvider.get(), feedRepositoryProvider.get(), analyticsRepositoryProvider.get(), owner);
  }
}
