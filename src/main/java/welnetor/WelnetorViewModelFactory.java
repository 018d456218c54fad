/*
 * Dagger factory for WelnetorViewModel. create stores four raw providers. get() turns the tracker
 * provider into a lazy handle, resolves the other three at once and passes all four to
 * newInstance. newInstance can be used directly when the dependencies already exist, with the
 * tracker taken as a Lazy.
 */
package welnetor;

import app.hallow.android.repositories.WelnetorRepository;
import app.hallow.android.repositories.UserRepository;

import inject.factory.FeatureFlags;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Provider order matches newInstance: tracker, UserRepository, WelnetorRepository,
 * FeatureFlags.
 */
public final class WelnetorViewModelFactory implements Factory {
  /**
   * Wrapped with DoubleCheck.lazy in get(), so its value is created on the first use of the Lazy,
   * not when the view model is built.
   */
  private final Provider trackerProvider;

  private final Provider userRepositoryProvider;

  private final Provider welnetorRepositoryProvider;

  private final Provider featureFlagsProvider;

  /**
   * Private; create is the only way to build the factory, and it takes the providers in the same
   * order.
   */
  private WelnetorViewModelFactory(
      Provider trackerProvider,
      Provider userRepositoryProvider,
      Provider welnetorRepositoryProvider,
      Provider featureFlagsProvider) {
    this.trackerProvider = trackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.welnetorRepositoryProvider = welnetorRepositoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static WelnetorViewModelFactory create(
      Provider trackerProvider,
      Provider userRepositoryProvider,
      Provider welnetorRepositoryProvider,
      Provider featureFlagsProvider) {
    return new WelnetorViewModelFactory(trackerProvider, userRepositoryProvider, welnetorRepositoryProvider, featureFlagsProvider);
  }

  /**
   * Takes the tracker as a Lazy, so the caller decides when it is resolved.
   */
  public static WelnetorViewModel newInstance(
      Lazy analyticsTracker,
      UserRepository userRepository,
      WelnetorRepository welnetorRepository,
      FeatureFlags featureFlags) {
    return new WelnetorViewModel(analyticsTracker, userRepository, welnetorRepository, featureFlags);
  }

  @Override
  public WelnetorViewModel get() {
    // Only the first provider goes through DoubleCheck.lazy; the other three are resolved with get() and
    // cast, so swapping them fails with ClassCastException. Each call builds a new view model.
    return newInstance(
        DoubleCheck.lazy(this.trackerProvider),
        (UserRepository) userRepositoryProvider.get(),
        (WelnetorRepository) welnetorRepositoryProvider.get(),
        (FeatureFlags) featureFlagsProvider.get());
  }
}
