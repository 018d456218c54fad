/*
 * Adapts the factory to ViewModelCreator so that a caller holding only a SavedStateHandle can get
 * a view model; each createViewModel call forwards the handle to factory.get and returns a new
 * instance.
 */
package onboarding2;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LongOnboardingViewModelProvider implements ViewModelCreator {
  private final LongOnboardingViewModelFactory factory;

  LongOnboardingViewModelProvider(LongOnboardingViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel createViewModel(
      SavedStateHandle owner) {
    return factory.get(owner);
  }

  public static Provider<LongOnboardingViewModelProvider> create(
      LongOnboardingViewModelFactory factory) {
    // The provider returned always hands back this single adapter.
    return InstanceFactory.create(new LongOnboardingViewModelProvider(factory));
  }
}
