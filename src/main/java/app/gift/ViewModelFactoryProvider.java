package app.gift;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Adapts ViewModelFactory to ViewModelCreator. create() wraps the adapter with f_2.a so that it
 * can be injected as a k_2.
 */
public final class ViewModelFactoryProvider implements ViewModelCreator {
   private final ViewModelFactory delegate;

   ViewModelFactoryProvider(ViewModelFactory delegate) {
      this.delegate = delegate;
   }

   public static k_2 create(ViewModelFactory delegate) {
      return f_2.a(new ViewModelFactoryProvider(delegate));
   }

   @Override
   public RedeemGiftViewModel createViewModel(a1_2 savedStateHandle) {
      // Each request is forwarded to the factory, so each call yields a new view model.
      return this.delegate.get(savedStateHandle);
   }
}
