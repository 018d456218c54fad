package onboarding2;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Exposes the long onboarding view model through ViewModelCreator. Creation is delegated to the
 * factory, with only the owner supplied.
 */
public final class LongOnboardingViewModelProvider implements ViewModelCreator {
  private final LongOnboardingViewModelFactory factory;

  LongOnboardingViewModelProvider(LongOnboardingViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel createViewModel(
      a1_2 owner) {
    return factory.get(owner);
  }

  /**
   * Wraps a single provider instance around the given factory.
   */
  public static k_2<LongOnboardingViewModelProvider> create(
      LongOnboardingViewModelFactory factory) {
    return f_2.a(new LongOnboardingViewModelProvider(factory));
  }
}
