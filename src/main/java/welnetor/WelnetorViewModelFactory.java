package welnetor;

import app.hallow.android.repositories.WelnetorRepository;
import app.hallow.android.repositories.UserRepository;

import inject.factory.FeatureFlags;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Provider order matches newInstance: tracker, UserRepository, WelnetorRepository,
 * FeatureFlags.
 */
public final class WelnetorViewModelFactory implements e_2 {
  private final k_2 firstProvider;

  private final k_2 secondProvider;

  private final k_2 thirdProvider;

  private final k_2 fourthProvider;

  private WelnetorViewModelFactory(
      k_2 firstProvider,
      k_2 secondProvider,
      k_2 thirdProvider,
      k_2 fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static WelnetorViewModelFactory create(
      k_2 firstProvider,
      k_2 secondProvider,
      k_2 thirdProvider,
      k_2 fourthProvider) {
    return new WelnetorViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static WelnetorViewModel newInstance(
      a_2 analyticsTracker,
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
        d_2.b(this.firstProvider),
        (UserRepository) secondProvider.get(),
        (WelnetorRepository) thirdProvider.get(),
        (FeatureFlags) fourthProvider.get());
  }
}
