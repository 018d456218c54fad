/*
 * Produces SubscriptionRepository objects from six dependencies: the UserRepository, the
 * SubscriptionOptionRepository, an untyped subscription coordinator, the GoogleBillingRepository,
 * a DispatcherProvider and a CoroutineScope. get() resolves five providers on each call, wraps the
 * coordinator provider in a Lazy, and hands all six to newInstance in constructor order. A new
 * repository is built per get(), and the coordinator is obtained only when the repository first
 * reads the Lazy.
 */
package app.hallow.android.repositories;

import app.hallow.android.utilities.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiBundleFactory implements Factory<SubscriptionRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the SubscriptionOptionRepository, a type RepositoryUtilitiesScopeFactory also
   * produces.
   */
  private final Provider<SubscriptionOptionRepository> scopeUtilitiesRepositoryProvider;

  /**
   * Untyped provider that is never resolved here, only wrapped by DoubleCheck.lazy in get().
   */
  private final Provider subscriptionCoordinatorProvider;

  private final Provider<GoogleBillingRepository> preferencesRepositoryProvider;

  private final Provider<DispatcherProvider> utilitiesProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private ApiBundleFactory(Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionOptionRepository> scopeUtilitiesRepositoryProvider,
      Provider subscriptionCoordinatorProvider,
      Provider<GoogleBillingRepository> preferencesRepositoryProvider,
      Provider<DispatcherProvider> utilitiesProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.scopeUtilitiesRepositoryProvider = scopeUtilitiesRepositoryProvider;
    this.subscriptionCoordinatorProvider = subscriptionCoordinatorProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.utilitiesProvider = utilitiesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Each call makes a new Lazy, so the cached coordinator belongs to one repository; that Lazy
    // resolves the provider at most once.
    return newInstance(userRepositoryProvider.get(), scopeUtilitiesRepositoryProvider.get(), DoubleCheck.lazy(subscriptionCoordinatorProvider), preferencesRepositoryProvider.get(), utilitiesProvider.get(), coroutineScopeProvider.get());
  }

  public static ApiBundleFactory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionOptionRepository> scopeUtilitiesRepositoryProvider,
      Provider subscriptionCoordinatorProvider,
      Provider<GoogleBillingRepository> preferencesRepositoryProvider,
      Provider<DispatcherProvider> utilitiesProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ApiBundleFactory(userRepositoryProvider, scopeUtilitiesRepositoryProvider, subscriptionCoordinatorProvider, preferencesRepositoryProvider, utilitiesProvider, coroutineScopeProvider);
  }

  /**
   * The GoogleBillingRepository goes in fourth and the DispatcherProvider fifth, matching the
   * SubscriptionRepository constructor. Only position matters here, not the parameter names.
   */
  public static SubscriptionRepository newInstance(UserRepository userRepository,
      SubscriptionOptionRepository scopeUtilitiesRepository,
      Lazy subscriptionCoordinator,
      GoogleBillingRepository preferencesRepository, DispatcherProvider utilities,
      CoroutineScope coroutineScope) {
    return new SubscriptionRepository(userRepository, scopeUtilitiesRepository, subscriptionCoordinator, preferencesRepository, utilities, coroutineScope);
  }
}
