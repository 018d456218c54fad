package app.gift;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Adapts ScreenViewModelFactory to ViewModelCreator. create() wraps the adapter with InstanceFactory.create so that
 * it can be injected as a Provider.
 */
public final class ScreenViewModelFactoryProvider implements ViewModelCreator {
   private final ScreenViewModelFactory delegate;

   ScreenViewModelFactoryProvider(ScreenViewModelFactory delegate) {
      this.delegate = delegate;
   }

   public static Provider create(ScreenViewModelFactory delegate) {
      return InstanceFactory.create(new ScreenViewModelFactoryProvider(delegate));
   }

   @Override
   public GiftViewModel createViewModel(SavedStateHandle savedStateHandle) {
      // Each request is forwarded to the factory, so each call yields a new GiftViewModel.
      return this.delegate.get(savedStateHandle);
   }
}
