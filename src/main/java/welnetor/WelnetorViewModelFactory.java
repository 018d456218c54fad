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
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private WelnetorViewModelFactory(
      Provider firstProvider,
      Provider secondProvider,
      Provider thirdProvider,
      Provider fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static WelnetorViewModelFactory create(
      Provider firstProvider,
      Provider secondProvider,
      Provider thirdProvider,
      Provider fourthProvider) {
    return new WelnetorViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static WelnetorViewModel newInstance(
      Lazy analyticsTracker,
      UserRepository userRepository,
      WelnetorRepository welnetorRepository,
      FeatureFlags featureFlags) {
    return new WelnetorViewModel(analyticsTracker, userRepository, welnetorRepository, featureFlags);
  }

  @Override
  public WelnetorViewModel get() {
    // Only the first provider goes through d_2.b; the other three are resolved with get() and
    // cast, so swapping them fails with ClassCastException. Each call builds a new view model.
    return newInstance(
        DoubleCheck.lazy(this.firstProvider),
        (UserRepository) secondProvider.get(),
        (WelnetorRepository) thirdProvider.get(),
        (FeatureFlags) fourthProvider.get());
  }
}
