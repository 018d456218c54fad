/*
 * Constructs a Router from six dependencies. create() stores the providers. get() resolves five of
 * them at once and wraps the subscription coordinator provider in a Lazy via DoubleCheck.lazy,
 * then passes all six to newInstance in constructor order. Every get() creates a new Router, and
 * the Lazy delays building the coordinator until the Router first asks for it.
 */
package app.hallow.android.deeplink;

import android.app.Application;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.utilities.UserPolicyStateHolder;

import inject.factory.FeatureFlags;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Router_Factory implements Factory<Router> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Untyped provider whose value reaches the Router only inside a Lazy, so this factory never
   * calls get() on it.
   */
  private final Provider subscriptionCoordinatorProvider;

  private final Provider<SessionStore> settingsRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<UserPolicyStateHolder> userPolicyCheckerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private Router_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider subscriptionCoordinatorProvider,
      Provider<SessionStore> settingsRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<UserPolicyStateHolder> userPolicyCheckerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionCoordinatorProvider = subscriptionCoordinatorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.userPolicyCheckerProvider = userPolicyCheckerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Router get() {
    // DoubleCheck.lazy calls the provider at most once, on the first Lazy.get(), and reuses that
    // result for later calls on the same Lazy. Each Router gets its own Lazy, so two Routers do
    // not share that cache.
    return newInstance(userRepositoryProvider.get(), DoubleCheck.lazy(subscriptionCoordinatorProvider), settingsRepositoryProvider.get(), applicationProvider.get(), userPolicyCheckerProvider.get(), featureFlagsProvider.get());
  }

  public static Router_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider subscriptionCoordinatorProvider,
      Provider<SessionStore> settingsRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<UserPolicyStateHolder> userPolicyCheckerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new Router_Factory(userRepositoryProvider, subscriptionCoordinatorProvider, settingsRepositoryProvider, applicationProvider, userPolicyCheckerProvider, featureFlagsProvider);
  }

  public static Router newInstance(UserRepository userRepository,
      Lazy subscriptionCoordinator, SessionStore settingsRepository,
      Application application, UserPolicyStateHolder userPolicyChecker, FeatureFlags featureFlags) {
    return new Router(userRepository, subscriptionCoordinator, settingsRepository, application, userPolicyChecker, featureFlags);
  }
}
