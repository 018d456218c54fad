/*
 * Adapts ScreenViewModelFactory to the ViewModelCreator interface, forwarding each
 * SavedStateHandle to createModel so every call builds a new SectionsViewModel. provide wraps a
 * single adapter in an InstanceFactory that returns it on each get().
 */
package app.feed;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ScreenViewModelProvider implements ViewModelCreator {
  private final ScreenViewModelFactory screenViewModelFactory;

  ScreenViewModelProvider(ScreenViewModelFactory screenViewModelFactory) {
    this.screenViewModelFactory = screenViewModelFactory;
  }

  @Override
  public SectionsViewModel createViewModel(SavedStateHandle owner) {
    return screenViewModelFactory.createModel(owner);
  }

  public static Provider provide(ScreenViewModelFactory screenViewModelFactory) {
    return InstanceFactory.create(new ScreenViewModelProvider(screenViewModelFactory));
  }
}
