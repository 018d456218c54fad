/*
 * Builds EventTracker instances for dependency injection from nine providers. create passes them
 * to the private constructor. On each call, get reads them, casts seven results to concrete types
 * and wraps the other two in DoubleCheck.lazy. It then hands all nine to newInstance, which calls
 * the EventTracker constructor. Nothing is cached here, so every get makes a separate
 * EventTracker.
 */
package app.hallow.android.utilities;

import com.segment.analytics.kotlin.core.Analytics;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Provider;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory {
  /**
   * Never read directly; DoubleCheck.lazy wraps it, so the value is fetched when the tracker first
   * uses it and is then reused.
   */
  private final Provider userRepositoryProvider;

  private final Provider analyticsProvider;

  private final Provider mixpanelProviderProvider;

  private final Provider featureFlagsProvider;

  /**
   * Deferred the same way as userRepositoryProvider, giving one memoized Lazy per EventTracker.
   */
  private final Provider experimentsProvider;

  private final Provider intercomManagerProvider;

  private final Provider settingsRepositoryProvider;

  private final Provider analyticsTraitsProvider;

  /**
   * Must yield a kotlinx CoroutineScope; the cast in get throws ClassCastException for any other
   * type.
   */
  private final Provider appScopeProvider;

  private AnalyticsTrackerFactory(Provider userRepositoryProvider,
      Provider analyticsProvider, Provider mixpanelProviderProvider,
      Provider featureFlagsProvider, Provider experimentsProvider,
      Provider intercomManagerProvider,
      Provider settingsRepositoryProvider,
      Provider analyticsTraitsProvider, Provider appScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.mixpanelProviderProvider = mixpanelProviderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.experimentsProvider = experimentsProvider;
    this.intercomManagerProvider = intercomManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsTraitsProvider = analyticsTraitsProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public EventTracker get() {
    // All nine arguments are positional; userRepositoryProvider and experimentsProvider both pass through
    // DoubleCheck.lazy as dagger.Lazy, so swapping them still compiles. The rest are fetched and cast on
    // every call.
    return newInstance(dagger.internal.DoubleCheck.lazy(userRepositoryProvider), (Analytics) analyticsProvider.get(), (MixpanelProvider) mixpanelProviderProvider.get(), (inject.factory.FeatureFlags) featureFlagsProvider.get(), dagger.internal.DoubleCheck.lazy(experimentsProvider), (IntercomUserSync) intercomManagerProvider.get(), (SessionStore) settingsRepositoryProvider.get(), (AnalyticsTraits) analyticsTraitsProvider.get(), (kotlinx.coroutines.CoroutineScope) appScopeProvider.get());
  }

  /**
   * This is the only way to obtain the factory, since the constructor is private. Keep this
   * parameter order in step with the constructor's, because all nine parameters are raw Provider
   * and a swap still compiles.
   */
  public static AnalyticsTrackerFactory create(Provider userRepositoryProvider,
      Provider analyticsProvider, Provider mixpanelProviderProvider,
      Provider featureFlagsProvider, Provider experimentsProvider,
      Provider intercomManagerProvider,
      Provider settingsRepositoryProvider,
      Provider analyticsTraitsProvider, Provider appScopeProvider) {
    return new AnalyticsTrackerFactory(userRepositoryProvider, analyticsProvider, mixpanelProviderProvider, featureFlagsProvider, experimentsProvider, intercomManagerProvider, settingsRepositoryProvider, analyticsTraitsProvider, appScopeProvider);
  }

  /**
   * Builds an EventTracker straight from already resolved values, passing them to the constructor
   * in the same order.
   */
  public static EventTracker newInstance(dagger.Lazy userRepository, Analytics analytics,
      MixpanelProvider mixpanelProvider, inject.factory.FeatureFlags featureFlags, dagger.Lazy experiments,
      IntercomUserSync intercomManager, SessionStore settingsRepository,
      AnalyticsTraits analyticsTraits, kotlinx.coroutines.CoroutineScope appScope) {
    return new EventTracker(userRepository, analytics, mixpanelProvider, featureFlags, experiments, intercomManager, settingsRepository, analyticsTraits, appScope);
  }
}
