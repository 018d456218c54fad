package app.gift;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Adapts ScreenViewModelFactory to ViewModelCreator. create() wraps the adapter with f_2.a so that
 * it can be injected as a k_2.
 */
public final class ScreenViewModelFactoryProvider implements ViewModelCreator {
   private final ScreenViewModelFactory delegate;

   ScreenViewModelFactoryProvider(ScreenViewModelFactory delegate) {
      this.delegate = delegate;
   }

   public static k_2 create(ScreenViewModelFactory delegate) {
      return f_2.a(new ScreenViewModelFactoryProvider(delegate));
   }

   @Override
   public GiftViewModel createViewModel(a1_2 savedStateHandle) {
      // Each request is forwarded to the factory, so each call yields a new GiftViewModel.
      return this.delegate.get(savedStateHandle);
   }
}
