/*
 * Adapts RepositoryFactory to ViewModelCreator. createViewModel forwards the handle and returns
 * the new view model. create wraps one adapter in an InstanceFactory, whose get() returns that
 * same adapter every time.
 */
package communitydetails;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RepositoryProvider implements ViewModelCreator {
  private final RepositoryFactory factory;

  RepositoryProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public CommunityDetailViewModel createViewModel(SavedStateHandle handle) {
    return factory.createRepository(handle);
  }

  public static Provider create(RepositoryFactory factory) {
    return InstanceFactory.create(new RepositoryProvider(factory));
  }
}
