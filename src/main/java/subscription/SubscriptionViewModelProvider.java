package subscription;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.ScopeUtilitiesApiRepository;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.subscription.SubscriptionFlow;
import app.hallow.android.utilities.SubscriptionOptionSelector;

import inject.factory.FeatureFlags;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Supplies a new SubscriptionFlow on every get(). Dependencies are read from their providers at
 * that moment, not when this object is built.
 */
public final class SubscriptionViewModelProvider implements e_2 {
  private final k_2<ScopeUtilitiesApiRepository> authRepositoryProvider;

  private final k_2<SubscriptionOptionSelector> userRepositoryProvider;

  private final k_2<UserRepository> communityRepositoryProvider;

  private final k_2<SubscriptionRepository> prayerRepositoryProvider;

  private final k_2 dispatcherProvider;

  private final k_2<FeatureFlags> searchFactoryProvider;

  private final k_2<CommunityRepository> storeProvider;

  /**
   * Private; instances come only from create().
   */
  private SubscriptionViewModelProvider(
      k_2<ScopeUtilitiesApiRepository> authRepositoryProvider,
      k_2<SubscriptionOptionSelector> userRepositoryProvider,
      k_2<UserRepository> communityRepositoryProvider,
      k_2<SubscriptionRepository> prayerRepositoryProvider,
      k_2 dispatcherProvider,
      k_2<FeatureFlags> searchFactoryProvider, k_2<CommunityRepository> storeProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.prayerRepositoryProvider = prayerRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.searchFactoryProvider = searchFactoryProvider;
    this.storeProvider = storeProvider;
  }

  public static SubscriptionViewModelProvider create(
      k_2<ScopeUtilitiesApiRepository> authRepositoryProvider,
      k_2<SubscriptionOptionSelector> userRepositoryProvider,
      k_2<UserRepository> communityRepositoryProvider,
      k_2<SubscriptionRepository> prayerRepositoryProvider,
      k_2 dispatcherProvider,
      k_2<FeatureFlags> searchFactoryProvider, k_2<CommunityRepository> storeProvider) {
    return new SubscriptionViewModelProvider(authRepositoryProvider, userRepositoryProvider, communityRepositoryProvider, prayerRepositoryProvider, dispatcherProvider, searchFactoryProvider, storeProvider);
  }

  /**
   * Arguments go to the SubscriptionFlow constructor by position in this order. Match them by
   * type, not by parameter name.
   */
  public static SubscriptionFlow newInstance(ScopeUtilitiesApiRepository authRepository,
      SubscriptionOptionSelector userRepository, UserRepository communityRepository,
      SubscriptionRepository prayerRepository, a_2 dispatcher,
      FeatureFlags featureFlags, CommunityRepository chatRepository) {
    return new SubscriptionFlow(authRepository, userRepository, communityRepository, prayerRepository, dispatcher, featureFlags, chatRepository);
  }

  @Override
  public SubscriptionFlow get() {
    // Providers are read left to right. If any get() throws, no SubscriptionFlow is built.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), communityRepositoryProvider.get(), prayerRepositoryProvider.get(), d_2.b(dispatcherProvider), searchFactoryProvider.get(), storeProvider.get());
  }
}
