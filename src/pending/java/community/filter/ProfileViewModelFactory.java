/*
 * Builds CommunityLandingViewModel instances for Dagger from eleven providers stored by create.
 * Each get() call resolves ten of them immediately and casts each result by its position in
 * newInstance. It wraps the remaining one in a DoubleCheck Lazy and produces a new view model per
 * call. The constructor, create and newInstance share one parameter order, which is the only link
 * between a provider and the type it must supply.
 */
package community.filter;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.DirectMessageRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import inject.factory.FeatureFlags;

import pages.CommunityActionHandler;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModelFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider userProvider;

  /**
   * Despite its name, sessionProvider supplies the SettingsStore, the third argument of
   * newInstance.
   */
  private final Provider sessionProvider;

  private final Provider settingsProvider;

  /**
   * prayerProvider supplies the DirectMessageRepository, utilityProvider the ThrottledRefresher,
   * analyticsProvider the CommunityScreenStateHolder and dataProvider the CommunityActionHandler.
   * These match newInstance positions five to eight.
   */
  private final Provider prayerProvider;

  private final Provider utilityProvider;

  private final Provider analyticsProvider;

  private final Provider dataProvider;

  /**
   * This class never calls contextProvider itself. The Lazy built from it calls it on first use
   * and caches the result for that view model.
   */
  private final Provider contextProvider;

  /**
   * cacheProvider supplies the SubscriptionRepository and resourceProvider the FeatureFlags, the
   * last two newInstance arguments after lazyContext.
   */
  private final Provider cacheProvider;

  private final Provider resourceProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ProfileViewModelFactory(Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider,
      Provider settingsProvider,
      Provider prayerProvider,
      Provider utilityProvider,
      Provider analyticsProvider,
      Provider dataProvider, Provider contextProvider,
      Provider cacheProvider, Provider resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.prayerProvider = prayerProvider;
    this.utilityProvider = utilityProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CommunityLandingViewModel get() {
    // Field names do not match the types they are cast to: userProvider yields the
    // SessionStore and settingsProvider the UserRepository. Only the position decides the
    // cast, and a mismatch throws ClassCastException when get() runs. contextProvider is the one
    // provider not called here; it goes through d_2.b and arrives as lazyContext.
    return newInstance((CommunityRepository) repositoryProvider.get(), (SessionStore) userProvider.get(), (SettingsStore) sessionProvider.get(), (UserRepository) settingsProvider.get(), (DirectMessageRepository) prayerProvider.get(), (ThrottledRefresher) utilityProvider.get(), (CommunityScreenStateHolder) analyticsProvider.get(), (CommunityActionHandler) dataProvider.get(), DoubleCheck.lazy(contextProvider), (SubscriptionRepository) cacheProvider.get(), (FeatureFlags) resourceProvider.get());
  }

  /**
   * create only stores the providers, and nothing is resolved until get(). The eleven arguments
   * must come in the same order as newInstance's parameters, since get() casts by position.
   */
  public static ProfileViewModelFactory create(Provider repositoryProvider,
      Provider userProvider, Provider sessionProvider,
      Provider settingsProvider, Provider prayerProvider,
      Provider utilityProvider,
      Provider analyticsProvider,
      Provider dataProvider, Provider contextProvider,
      Provider cacheProvider, Provider resourceProvider) {
    return new ProfileViewModelFactory(repositoryProvider, userProvider, sessionProvider, settingsProvider, prayerProvider, utilityProvider, analyticsProvider, dataProvider, contextProvider, cacheProvider, resourceProvider);
  }

  /**
   * newInstance builds the view model directly from already resolved dependencies, without the
   * providers. lazyContext is the one argument that is not resolved before the constructor runs.
   */
  public static CommunityLandingViewModel newInstance(CommunityRepository communityRepository,
      SessionStore settingsRepository, SettingsStore settingsStore,
      UserRepository userRepository, DirectMessageRepository directMessageRepository,
      ThrottledRefresher throttledRefresher, CommunityScreenStateHolder screenStateHolder,
      CommunityActionHandler actionHandler, Lazy lazyContext,
      SubscriptionRepository subscriptionRepository, FeatureFlags featureFlags) {
    return new CommunityLandingViewModel(communityRepository, settingsRepository, settingsStore, userRepository, directMessageRepository, throttledRefresher, screenStateHolder, actionHandler, lazyContext, subscriptionRepository, featureFlags);
  }
}
