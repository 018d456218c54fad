/*
 * Dagger factory that produces a SubscriptionFlow from seven stored providers. get() resolves six
 * of them at once and passes the results, in constructor order, to newInstance. The seventh, the
 * dispatcher, is wrapped in a DoubleCheck lazy, so the flow resolves it at most once, on first
 * use. Each field's role is fixed by its generic type and its position, and several field names
 * differ from the types they supply.
 */
package subscription;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SubscriptionOptionRepository;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.subscription.SubscriptionFlow;
import app.hallow.android.utilities.SubscriptionOptionSelector;

import inject.factory.FeatureFlags;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionViewModelProvider implements Factory {
  /**
   * Supplies the SubscriptionOptionRepository, the flow's first argument.
   */
  private final Provider<SubscriptionOptionRepository> authRepositoryProvider;

  /**
   * Supplies the SubscriptionOptionSelector, the second argument.
   */
  private final Provider<SubscriptionOptionSelector> userRepositoryProvider;

  /**
   * Supplies the UserRepository, the third argument.
   */
  private final Provider<UserRepository> communityRepositoryProvider;

  /**
   * Supplies the SubscriptionRepository, the fourth argument.
   */
  private final Provider<SubscriptionRepository> prayerRepositoryProvider;

  /**
   * Raw, untyped provider; it reaches the flow only as a Lazy, in fifth position.
   */
  private final Provider dispatcherProvider;

  /**
   * Supplies the FeatureFlags, the sixth argument.
   */
  private final Provider<FeatureFlags> searchFactoryProvider;

  /**
   * Supplies the CommunityRepository, the last argument.
   */
  private final Provider<CommunityRepository> storeProvider;

  private SubscriptionViewModelProvider(
      Provider<SubscriptionOptionRepository> authRepositoryProvider,
      Provider<SubscriptionOptionSelector> userRepositoryProvider,
      Provider<UserRepository> communityRepositoryProvider,
      Provider<SubscriptionRepository> prayerRepositoryProvider,
      Provider dispatcherProvider,
      Provider<FeatureFlags> searchFactoryProvider, Provider<CommunityRepository> storeProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.prayerRepositoryProvider = prayerRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.searchFactoryProvider = searchFactoryProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Parameters must stay in this order, because the constructor stores them by position; the raw
   * dispatcher provider has no type check to catch a swap.
   */
  public static SubscriptionViewModelProvider create(
      Provider<SubscriptionOptionRepository> authRepositoryProvider,
      Provider<SubscriptionOptionSelector> userRepositoryProvider,
      Provider<UserRepository> communityRepositoryProvider,
      Provider<SubscriptionRepository> prayerRepositoryProvider,
      Provider dispatcherProvider,
      Provider<FeatureFlags> searchFactoryProvider, Provider<CommunityRepository> storeProvider) {
    return new SubscriptionViewModelProvider(authRepositoryProvider, userRepositoryProvider, communityRepositoryProvider, prayerRepositoryProvider, dispatcherProvider, searchFactoryProvider, storeProvider);
  }

  /**
   * Takes resolved dependencies plus a Lazy dispatcher, in the SubscriptionFlow constructor's
   * order.
   */
  public static SubscriptionFlow newInstance(SubscriptionOptionRepository authRepository,
      SubscriptionOptionSelector userRepository, UserRepository communityRepository,
      SubscriptionRepository prayerRepository, Lazy dispatcher,
      FeatureFlags featureFlags, CommunityRepository chatRepository) {
    return new SubscriptionFlow(authRepository, userRepository, communityRepository, prayerRepository, dispatcher, featureFlags, chatRepository);
  }

  @Override
  public SubscriptionFlow get() {
    // A new Lazy is made on each call, so every flow instance resolves the dispatcher on its own.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), communityRepositoryProvider.get(), prayerRepositoryProvider.get(), DoubleCheck.lazy(dispatcherProvider), searchFactoryProvider.get(), storeProvider.get());
  }
}
