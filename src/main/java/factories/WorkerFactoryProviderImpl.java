/*
 * Adapts WorkerFactoryProvider to ViewModelCreator. create wraps a single adapter in an
 * InstanceFactory that returns that same adapter on every get, while each createViewModel call
 * builds a new view model from the handle passed in.
 */
package factories;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WorkerFactoryProviderImpl implements ViewModelCreator {
   private final WorkerFactoryProvider factory;

   WorkerFactoryProviderImpl(WorkerFactoryProvider factory) {
      this.factory = factory;
   }

   public static Provider create(WorkerFactoryProvider factory) {
      return InstanceFactory.create(new WorkerFactoryProviderImpl(factory));
   }

   @Override
   public FriendsListViewModel createViewModel(SavedStateHandle handle) {
      return this.factory.get(handle);
   }
}
