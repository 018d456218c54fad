/*
 * Adapts SessionViewModelFactory to the ViewModelCreator interface, so an AIChatViewModel is built
 * from whatever SavedStateHandle is passed to createViewModel.
 */
package aichat2;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SessionViewModelProvider implements ViewModelCreator {
  private final SessionViewModelFactory factory;

  SessionViewModelProvider(SessionViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * InstanceFactory wraps this one creator, so every get() on the returned Provider yields the
   * same object.
   */
  public static Provider provide(SessionViewModelFactory factory) {
    return InstanceFactory.create(new SessionViewModelProvider(factory));
  }

  @Override
  public AIChatViewModel createViewModel(SavedStateHandle state) {
    return factory.get(state);
  }
}
