package subscription;

import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.SubscriptionPurchaser;

import y30.e_2;
import y30.k_2;

/**
 * Produces a new SubscriptionViewModel on each get(), resolving its four dependencies at call
 * time.
 */
public final class HeliumPaywallStateFactory implements e_2 {
  private final k_2<SubscriptionRepository> repositoryProvider;

  private final k_2<SegmentAnalyticsTracker> preferencesProvider;

  private final k_2<UserRepository> communityRepositoryProvider;

  private final k_2<SubscriptionPurchaser> analyticsProvider;

  private HeliumPaywallStateFactory(k_2<SubscriptionRepository> repositoryProvider,
      k_2<SegmentAnalyticsTracker> preferencesProvider,
      k_2<UserRepository> communityRepositoryProvider,
      k_2<SubscriptionPurchaser> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static HeliumPaywallStateFactory create(
      k_2<SubscriptionRepository> repositoryProvider,
      k_2<SegmentAnalyticsTracker> preferencesProvider,
      k_2<UserRepository> communityRepositoryProvider,
      k_2<SubscriptionPurchaser> analyticsProvider) {
    return new HeliumPaywallStateFactory(repositoryProvider, preferencesProvider, communityRepositoryProvider, analyticsProvider);
  }

  /**
   * Static so a caller that already holds the dependencies can build the model without providers.
   * Argument order follows the SubscriptionViewModel constructor.
   */
  public static SubscriptionViewModel newInstance(SubscriptionRepository subscriptionRepository,
      SegmentAnalyticsTracker segmentAnalyticsTracker, UserRepository userRepository,
      SubscriptionPurchaser purchaser) {
    return new SubscriptionViewModel(subscriptionRepository, segmentAnalyticsTracker, userRepository, purchaser);
  }

  @Override
  public SubscriptionViewModel get() {
    // Each provider is read once per call, in the order newInstance takes them.
    return newInstance(repositoryProvider.get(), preferencesProvider.get(), communityRepositoryProvider.get(), analyticsProvider.get());
  }
}
