package app.hallow.android.utilities;

import com.segment.analytics.kotlin.core.Analytics;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Provider;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider analyticsProvider;

  private final Provider linkResolverProvider;

  private final Provider sessionProvider;

  private final Provider lazyContextProvider;

  private final Provider actionRouterProvider;

  private final Provider userRepositoryProvider;

  private final Provider apiClientProvider;

  private final Provider storeProvider;

  /**
   * Field order mirrors the parameter order of newInstance.
   */
  private AnalyticsTrackerFactory(Provider contextProvider,
      Provider analyticsProvider, Provider linkResolverProvider,
      Provider sessionProvider, Provider lazyContextProvider,
      Provider actionRouterProvider,
      Provider userRepositoryProvider,
      Provider apiClientProvider, Provider storeProvider) {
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
    // DoubleCheck.lazy as dagger.Lazy, so swapping them still compiles. The rest are fetched and cast on
    // every call.
    return newInstance(dagger.internal.DoubleCheck.lazy(contextProvider), (Analytics) analyticsProvider.get(), (MixpanelProvider) linkResolverProvider.get(), (inject.factory.FeatureFlags) sessionProvider.get(), dagger.internal.DoubleCheck.lazy(lazyContextProvider), (IntercomUserSync) actionRouterProvider.get(), (SessionStore) userRepositoryProvider.get(), (AnalyticsTraits) apiClientProvider.get(), (kotlinx.coroutines.CoroutineScope) storeProvider.get());
  }

  public static AnalyticsTrackerFactory create(Provider contextProvider,
      Provider analyticsProvider, Provider linkResolverProvider,
      Provider sessionProvider, Provider lazyContextProvider,
      Provider actionRouterProvider,
      Provider userRepositoryProvider,
      Provider apiClientProvider, Provider storeProvider) {
    return new AnalyticsTrackerFactory(contextProvider, analyticsProvider, linkResolverProvider, sessionProvider, lazyContextProvider, actionRouterProvider, userRepositoryProvider, apiClientProvider, storeProvider);
  }

  /**
   * Parameter names differ from the provider fields: contextProvider feeds analyticsTracker,
   * linkResolverProvider feeds mixpanelProvider, sessionProvider feeds featureFlagsClient,
   * lazyContextProvider feeds mixpanel.
   */
  public static EventTracker newInstance(dagger.Lazy analyticsTracker, Analytics analytics,
      MixpanelProvider mixpanelProvider, inject.factory.FeatureFlags featureFlagsClient, dagger.Lazy mixpanel,
      IntercomUserSync actionRouter, SessionStore settingsRepository,
      AnalyticsTraits apiClient, kotlinx.coroutines.CoroutineScope scope) {
    return new EventTracker(analyticsTracker, analytics, mixpanelProvider, featureFlagsClient, mixpanel, actionRouter, settingsRepository, apiClient, scope);
  }
}
