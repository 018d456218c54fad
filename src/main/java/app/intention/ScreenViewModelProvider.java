/*
 * Wraps ScreenViewModelFactory as a ViewModelCreator: provide puts one adapter into an
 * InstanceFactory, and createViewModel forwards the SavedStateHandle to the factory, returning a
 * new IntentionDetailsViewModel each time.
 */
package app.intention;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ScreenViewModelProvider implements ViewModelCreator {
  private final ScreenViewModelFactory factory;

  ScreenViewModelProvider(ScreenViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider provide(ScreenViewModelFactory factory) {
    return InstanceFactory.create(new ScreenViewModelProvider(factory));
  }

  @Override
  public IntentionDetailsViewModel createViewModel(SavedStateHandle viewModelStore) {
    return factory.createViewModel(viewModelStore);
  }
}
