/*
 * Adapts the factory to the ViewModelCreator interface: createViewModel forwards the handle to
 * factory.get, so each call builds a new view model.
 */
package chat.groupprofile;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RepositoryViewModelProvider implements ViewModelCreator {
  private final RepositoryViewModelFactory factory;

  RepositoryViewModelProvider(RepositoryViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public GroupChatProfileViewModel createViewModel(SavedStateHandle owner) {
    return factory.get(owner);
  }

  public static Provider<RepositoryViewModelProvider> create(
      RepositoryViewModelFactory factory) {
    // InstanceFactory wraps this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new RepositoryViewModelProvider(factory));
  }
}
