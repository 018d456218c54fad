package subscription;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.SubscriptionPurchaser;

import y30.e_2;
import y30.k_2;

/**
 * Produces a new SubscriptionViewModel2 on each get(). Unlike HeliumPaywallStateFactory, it also
 * needs a SessionStore.
 */
public final class PaywallViewModelFactory implements e_2 {
  private final k_2<UserRepository> communityRepositoryProvider;

  private final k_2<SubscriptionRepository> repositoryProvider;

  private final k_2<SegmentAnalyticsTracker> preferencesProvider;

  private final k_2<SubscriptionPurchaser> analyticsProvider;

  private final k_2<SessionStore> utilityRepositoryProvider;

  private PaywallViewModelFactory(k_2<UserRepository> communityRepositoryProvider,
      k_2<SubscriptionRepository> repositoryProvider,
      k_2<SegmentAnalyticsTracker> preferencesProvider,
      k_2<SubscriptionPurchaser> analyticsProvider,
      k_2<SessionStore> utilityRepositoryProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.utilityRepositoryProvider = utilityRepositoryProvider;
  }

  public static PaywallViewModelFactory create(k_2<UserRepository> communityRepositoryProvider,
      k_2<SubscriptionRepository> repositoryProvider,
      k_2<SegmentAnalyticsTracker> preferencesProvider,
      k_2<SubscriptionPurchaser> analyticsProvider,
      k_2<SessionStore> utilityRepositoryProvider) {
    return new PaywallViewModelFactory(communityRepositoryProvider, repositoryProvider, preferencesProvider, analyticsProvider, utilityRepositoryProvider);
  }

  /**
   * Argument order follows the SubscriptionViewModel2 constructor, with the user repository first.
   * Match arguments by type.
   */
  public static SubscriptionViewModel2 newInstance(UserRepository userRepository,
      SubscriptionRepository repository, SegmentAnalyticsTracker segmentAnalyticsTracker,
      SubscriptionPurchaser purchaser, SessionStore sessionStore) {
    return new SubscriptionViewModel2(userRepository, repository, segmentAnalyticsTracker, purchaser, sessionStore);
  }

  @Override
  public SubscriptionViewModel2 get() {
    // Providers are read in the order newInstance takes them. If one throws, creation stops there.
    return newInstance(communityRepositoryProvider.get(), repositoryProvider.get(), preferencesProvider.get(), analyticsProvider.get(), utilityRepositoryProvider.get());
  }
}
