package app.gift;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Adapts ViewModelFactory to ViewModelCreator. create() wraps the adapter with InstanceFactory.create so that it
 * can be injected as a Provider.
 */
public final class ViewModelFactoryProvider implements ViewModelCreator {
   private final ViewModelFactory delegate;

   ViewModelFactoryProvider(ViewModelFactory delegate) {
      this.delegate = delegate;
   }

   public static Provider create(ViewModelFactory delegate) {
      return InstanceFactory.create(new ViewModelFactoryProvider(delegate));
   }

   @Override
   public RedeemGiftViewModel createViewModel(SavedStateHandle savedStateHandle) {
      // Each request is forwarded to the factory, so each call yields a new view model.
      return this.delegate.get(savedStateHandle);
   }
}
