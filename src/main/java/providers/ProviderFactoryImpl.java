/*
 * Adapts ProviderFactory to ViewModelCreator. create wraps one adapter in an InstanceFactory that
 * returns it on every get, while each createViewModel builds a new CommunityPermissionsViewModel
 * from the given handle.
 */
package providers;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ProviderFactoryImpl implements ViewModelCreator {
   private final ProviderFactory factory;

   ProviderFactoryImpl(ProviderFactory factory) {
      this.factory = factory;
   }

   public static Provider create(ProviderFactory factory) {
      return InstanceFactory.create(new ProviderFactoryImpl(factory));
   }

   @Override
   public CommunityPermissionsViewModel createViewModel(SavedStateHandle handle) {
      return this.factory.get(handle);
   }
}
