package onboarding;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Hands the handle straight to the shared factory and returns a new OnboardingViewModel on each
 * call.
 */
public final class ViewModelFactoryProvider implements ViewModelCreator {
  private final ViewModelFactory factory;

  ViewModelFactoryProvider(ViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public OnboardingViewModel createViewModel(a1_2 handle) {
    return factory.createViewModel(handle);
  }

  public static k_2 create(ViewModelFactory factory) {
    return f_2.a(new ViewModelFactoryProvider(factory));
  }
}
