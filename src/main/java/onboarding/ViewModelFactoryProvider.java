/*
 * Adapts ViewModelFactory to ViewModelCreator. createViewModel forwards the handle and returns the
 * new view model. create wraps one adapter in an InstanceFactory, whose get() returns that same
 * adapter every time.
 */
package onboarding;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ViewModelFactoryProvider implements ViewModelCreator {
  private final ViewModelFactory factory;

  ViewModelFactoryProvider(ViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public OnboardingViewModel createViewModel(SavedStateHandle handle) {
    return factory.createViewModel(handle);
  }

  public static Provider create(ViewModelFactory factory) {
    return InstanceFactory.create(new ViewModelFactoryProvider(factory));
  }
}
