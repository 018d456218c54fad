package factories;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Adapts the factory to ViewModelCreator; every createViewModel call yields a new
 * FriendsListViewModel.
 */
public final class WorkerFactoryProviderImpl implements ViewModelCreator {
   private final WorkerFactoryProvider factory;

   WorkerFactoryProviderImpl(WorkerFactoryProvider factory) {
      this.factory = factory;
   }

   public static k_2 create(WorkerFactoryProvider factory) {
      return f_2.a(new WorkerFactoryProviderImpl(factory));
   }

   @Override
   public FriendsListViewModel createViewModel(a1_2 handle) {
      return this.factory.get(handle);
   }
}
