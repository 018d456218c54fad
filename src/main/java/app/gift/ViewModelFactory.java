package app.gift;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ToastPresenter;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Builds a RedeemGiftViewModel from three injected providers plus a state handle supplied on each
 * call.
 */
public final class ViewModelFactory {
   private final k_2 dispatcherProvider;
   private final k_2 helperProvider;
   private final k_2 repositoryProvider;

   private ViewModelFactory(k_2 repositoryProvider, k_2 helperProvider, k_2 dispatcherProvider) {
      this.repositoryProvider = repositoryProvider;
      this.helperProvider = helperProvider;
      this.dispatcherProvider = dispatcherProvider;
   }

   public static ViewModelFactory create(k_2 repositoryProvider, k_2 helperProvider, k_2 dispatcherProvider) {
      return new ViewModelFactory(repositoryProvider, helperProvider, dispatcherProvider);
   }

   /**
    * Static, so the view model can also be built from dependencies that are already resolved,
    * without going through the providers.
    */
   public static RedeemGiftViewModel newInstance(UserRepository userRepository, ToastPresenter toastPresenter, a_2 dispatcher, a1_2 savedStateHandle) {
      return new RedeemGiftViewModel(userRepository, toastPresenter, dispatcher, savedStateHandle);
   }

   /**
    * Every call creates a new view model. The repository and presenter providers are resolved
    * again each time.
    */
   public RedeemGiftViewModel get(a1_2 savedStateHandle) {
      // The third dependency is handed over lazily
      return newInstance((UserRepository)this.repositoryProvider.get(), (ToastPresenter)this.helperProvider.get(), d_2.b(this.dispatcherProvider), savedStateHandle);
   }
}
