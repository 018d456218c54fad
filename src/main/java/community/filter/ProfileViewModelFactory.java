package community.filter;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.DirectMessageRepository;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import app.community.home.CommunityScreenStateHolder;

import inject.factory.FeatureFlags;

import pages.CommunityActionHandler;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Every get() creates a new CommunityLandingViewModel from eleven providers; nothing is kept
 * between calls.
 */
public final class ProfileViewModelFactory implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 userProvider;

  private final k_2 sessionProvider;

  private final k_2 settingsProvider;

  private final k_2 prayerProvider;

  private final k_2 utilityProvider;

  private final k_2 analyticsProvider;

  private final k_2 dataProvider;

  private final k_2 contextProvider;

  private final k_2 cacheProvider;

  private final k_2 resourceProvider;

  /**
   * Each argument is stored unchanged in its own field, and create passes them through in the same
   * order, so the order callers use is the order get() relies on.
   */
  private ProfileViewModelFactory(k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider,
      k_2 settingsProvider,
      k_2 prayerProvider,
      k_2 utilityProvider,
      k_2 analyticsProvider,
      k_2 dataProvider, k_2 contextProvider,
      k_2 cacheProvider, k_2 resourceProvider) {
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
    // SettingsRepository and settingsProvider the UserRepository. Only the position decides the
    // cast, and a mismatch throws ClassCastException when get() runs. contextProvider is the one
    // provider not called here; it goes through d_2.b and arrives as lazyContext.
    return newInstance((CommunityRepository) repositoryProvider.get(), (SettingsRepository) userProvider.get(), (SettingsStore) sessionProvider.get(), (UserRepository) settingsProvider.get(), (DirectMessageRepository) prayerProvider.get(), (ThrottledRefresher) utilityProvider.get(), (CommunityScreenStateHolder) analyticsProvider.get(), (CommunityActionHandler) dataProvider.get(), d_2.b(contextProvider), (SubscriptionRepository) cacheProvider.get(), (FeatureFlags) resourceProvider.get());
  }

  public static ProfileViewModelFactory create(k_2 repositoryProvider,
      k_2 userProvider, k_2 sessionProvider,
      k_2 settingsProvider, k_2 prayerProvider,
      k_2 utilityProvider,
      k_2 analyticsProvider,
      k_2 dataProvider, k_2 contextProvider,
      k_2 cacheProvider, k_2 resourceProvider) {
    return new ProfileViewModelFactory(repositoryProvider, userProvider, sessionProvider, settingsProvider, prayerProvider, utilityProvider, analyticsProvider, dataProvider, contextProvider, cacheProvider, resourceProvider);
  }

  public static CommunityLandingViewModel newInstance(CommunityRepository communityRepository,
      SettingsRepository settingsRepository, SettingsStore settingsStore,
      UserRepository userRepository, DirectMessageRepository directMessageRepository,
      ThrottledRefresher throttledRefresher, CommunityScreenStateHolder screenStateHolder,
      CommunityActionHandler actionHandler, a_2 lazyContext,
      SubscriptionRepository subscriptionRepository, FeatureFlags featureFlags) {
    return new CommunityLandingViewModel(communityRepository, settingsRepository, settingsStore, userRepository, directMessageRepository, throttledRefresher, screenStateHolder, actionHandler, lazyContext, subscriptionRepository, featureFlags);
  }
}
