package providers;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Adapts the factory to ViewModelCreator; every createViewModel call yields a new
 * CommunityPermissionsViewModel.
 */
public final class ProviderFactoryImpl implements ViewModelCreator {
   private final ProviderFactory factory;

   ProviderFactoryImpl(ProviderFactory factory) {
      this.factory = factory;
   }

   public static k_2 create(ProviderFactory factory) {
      return f_2.a(new ProviderFactoryImpl(factory));
   }

   @Override
   public CommunityPermissionsViewModel createViewModel(a1_2 handle) {
      return this.factory.get(handle);
   }
}
