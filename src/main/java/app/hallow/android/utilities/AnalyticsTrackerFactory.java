package app.hallow.android.utilities;

import com.segment.analytics.kotlin.core.Analytics;

import app.hallow.android.repositories.SettingsRepository;

import y30.k_2;

public final class AnalyticsTrackerFactory implements y30.e_2 {
  private final k_2 contextProvider;

  private final k_2 analyticsProvider;

  private final k_2 linkResolverProvider;

  private final k_2 sessionProvider;

  private final k_2 lazyContextProvider;

  private final k_2 actionRouterProvider;

  private final k_2 userRepositoryProvider;

  private final k_2 apiClientProvider;

  private final k_2 storeProvider;

  /**
   * Field order mirrors the parameter order of newInstance.
   */
  private AnalyticsTrackerFactory(k_2 contextProvider,
      k_2 analyticsProvider, k_2 linkResolverProvider,
      k_2 sessionProvider, k_2 lazyContextProvider,
      k_2 actionRouterProvider,
      k_2 userRepositoryProvider,
      k_2 apiClientProvider, k_2 storeProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.linkResolverProvider = linkResolverProvider;
    this.sessionProvider = sessionProvider;
    this.lazyContextProvider = lazyContextProvider;
    this.actionRouterProvider = actionRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiClientProvider = apiClientProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public EventTracker get() {
    // All nine arguments are positional; contextProvider and lazyContextProvider both pass through
    // y30.d_2.b as v30.a_2, so swapping them still compiles. The rest are fetched and cast on
    // every call.
    return newInstance(y30.d_2.b(contextProvider), (Analytics) analyticsProvider.get(), (MixpanelProvider) linkResolverProvider.get(), (ce.f0_2) sessionProvider.get(), y30.d_2.b(lazyContextProvider), (IntercomUserSync) actionRouterProvider.get(), (SettingsRepository) userRepositoryProvider.get(), (AnalyticsTraits) apiClientProvider.get(), (fa0.n0_2) storeProvider.get());
  }

  public static AnalyticsTrackerFactory create(k_2 contextProvider,
      k_2 analyticsProvider, k_2 linkResolverProvider,
      k_2 sessionProvider, k_2 lazyContextProvider,
      k_2 actionRouterProvider,
      k_2 userRepositoryProvider,
      k_2 apiClientProvider, k_2 storeProvider) {
    return new AnalyticsTrackerFactory(contextProvider, analyticsProvider, linkResolverProvider, sessionProvider, lazyContextProvider, actionRouterProvider, userRepositoryProvider, apiClientProvider, storeProvider);
  }

  /**
   * Parameter names differ from the provider fields: contextProvider feeds analyticsTracker,
   * linkResolverProvider feeds mixpanelProvider, sessionProvider feeds featureFlagsClient,
   * lazyContextProvider feeds mixpanel.
   */
  public static EventTracker newInstance(v30.a_2 analyticsTracker, Analytics analytics,
      MixpanelProvider mixpanelProvider, ce.f0_2 featureFlagsClient, v30.a_2 mixpanel,
      IntercomUserSync actionRouter, SettingsRepository settingsRepository,
      AnalyticsTraits apiClient, fa0.n0_2 scope) {
    return new EventTracker(analyticsTracker, analytics, mixpanelProvider, featureFlagsClient, mixpanel, actionRouter, settingsRepository, apiClient, scope);
  }
}
