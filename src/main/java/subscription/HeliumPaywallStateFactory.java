/*
 * Dagger factory that produces a SubscriptionViewModel from four stored providers. get() calls
 * each provider once, in field order, and passes the results to newInstance, which builds a new
 * view model object on every call. The wiring is decided by each provider's generic type and its
 * position in the parameter lists, not by the field names.
 */
package subscription;

import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.SubscriptionPurchaser;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HeliumPaywallStateFactory implements Factory {
  private final Provider<SubscriptionRepository> repositoryProvider;

  /**
   * Supplies the SegmentAnalyticsTracker, the view model's second argument.
   */
  private final Provider<SegmentAnalyticsTracker> preferencesProvider;

  /**
   * Supplies the UserRepository, the third argument.
   */
  private final Provider<UserRepository> communityRepositoryProvider;

  /**
   * Supplies the SubscriptionPurchaser, the last argument.
   */
  private final Provider<SubscriptionPurchaser> analyticsProvider;

  private HeliumPaywallStateFactory(Provider<SubscriptionRepository> repositoryProvider,
      Provider<SegmentAnalyticsTracker> preferencesProvider,
      Provider<UserRepository> communityRepositoryProvider,
      Provider<SubscriptionPurchaser> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Arguments must follow the order subscription repository, analytics tracker, user repository,
   * purchaser; swapping two of them would be caught only by their generic types.
   */
  public static HeliumPaywallStateFactory create(
      Provider<SubscriptionRepository> repositoryProvider,
      Provider<SegmentAnalyticsTracker> preferencesProvider,
      Provider<UserRepository> communityRepositoryProvider,
      Provider<SubscriptionPurchaser> analyticsProvider) {
    return new HeliumPaywallStateFactory(repositoryProvider, preferencesProvider, communityRepositoryProvider, analyticsProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, without any provider.
   */
  public static SubscriptionViewModel newInstance(SubscriptionRepository subscriptionRepository,
      SegmentAnalyticsTracker segmentAnalyticsTracker, UserRepository userRepository,
      SubscriptionPurchaser purchaser) {
    return new SubscriptionViewModel(subscriptionRepository, segmentAnalyticsTracker, userRepository, purchaser);
  }

  @Override
  public SubscriptionViewModel get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get(), communityRepositoryProvider.get(), analyticsProvider.get());
  }
}
