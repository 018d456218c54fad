/*
 * Dagger factory that produces a SubscriptionViewModel2 from five stored providers. get() calls
 * each provider once, in field order, and passes the results to newInstance, which builds a new
 * view model object on every call. The dependency each field supplies is fixed by its generic type
 * and its position, and the field names do not match those types.
 */
package subscription;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.SubscriptionPurchaser;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaywallViewModelFactory implements Factory {
  /**
   * Supplies the UserRepository, the view model's first argument.
   */
  private final Provider<UserRepository> communityRepositoryProvider;

  /**
   * Supplies the SubscriptionRepository, the second argument.
   */
  private final Provider<SubscriptionRepository> repositoryProvider;

  /**
   * Supplies the SegmentAnalyticsTracker, the third argument.
   */
  private final Provider<SegmentAnalyticsTracker> preferencesProvider;

  /**
   * Supplies the SubscriptionPurchaser, the fourth argument.
   */
  private final Provider<SubscriptionPurchaser> analyticsProvider;

  /**
   * Supplies the SessionStore, the last argument.
   */
  private final Provider<SessionStore> utilityRepositoryProvider;

  private PaywallViewModelFactory(Provider<UserRepository> communityRepositoryProvider,
      Provider<SubscriptionRepository> repositoryProvider,
      Provider<SegmentAnalyticsTracker> preferencesProvider,
      Provider<SubscriptionPurchaser> analyticsProvider,
      Provider<SessionStore> utilityRepositoryProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.utilityRepositoryProvider = utilityRepositoryProvider;
  }

  /**
   * Parameter order must match the field order above, because the constructor assigns the fields
   * by position.
   */
  public static PaywallViewModelFactory create(Provider<UserRepository> communityRepositoryProvider,
      Provider<SubscriptionRepository> repositoryProvider,
      Provider<SegmentAnalyticsTracker> preferencesProvider,
      Provider<SubscriptionPurchaser> analyticsProvider,
      Provider<SessionStore> utilityRepositoryProvider) {
    return new PaywallViewModelFactory(communityRepositoryProvider, repositoryProvider, preferencesProvider, analyticsProvider, utilityRepositoryProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, in the same order as its
   * constructor.
   */
  public static SubscriptionViewModel2 newInstance(UserRepository userRepository,
      SubscriptionRepository repository, SegmentAnalyticsTracker segmentAnalyticsTracker,
      SubscriptionPurchaser purchaser, SessionStore sessionStore) {
    return new SubscriptionViewModel2(userRepository, repository, segmentAnalyticsTracker, purchaser, sessionStore);
  }

  @Override
  public SubscriptionViewModel2 get() {
    // All five dependencies are resolved eagerly here, before the view model exists.
    return newInstance(communityRepositoryProvider.get(), repositoryProvider.get(), preferencesProvider.get(), analyticsProvider.get(), utilityRepositoryProvider.get());
  }
}
