/*
 * Adapts ViewModelFactory to the ViewModelCreator interface: createViewModel forwards the handle
 * to the factory, and provide wraps one adapter in an InstanceFactory so every get returns that
 * same adapter.
 */
package app.community.join;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ViewModelProviderAdapter implements ViewModelCreator {
  private final ViewModelFactory factory;

  ViewModelProviderAdapter(ViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider provide(ViewModelFactory factory) {
    return InstanceFactory.create(new ViewModelProviderAdapter(factory));
  }

  @Override
  public IntroPostViewModel createViewModel(SavedStateHandle viewModelStore) {
    return factory.createViewModel(viewModelStore);
  }
}
