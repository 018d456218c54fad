/*
 * Builds RedeemGiftViewModel instances. create stores three providers. get resolves the user
 * repository and toast presenter at once, wraps the third provider in a lazy holder, and forwards
 * all three with the caller's SavedStateHandle to newInstance.
 */
package app.gift;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ToastPresenter;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelFactory {
   private final Provider dispatcherProvider;
   private final Provider helperProvider;
   private final Provider repositoryProvider;

   /**
    * The constructor and create take the providers in repository, helper, dispatcher order, which
    * is the argument order that newInstance expects.
    */
   private ViewModelFactory(Provider repositoryProvider, Provider helperProvider, Provider dispatcherProvider) {
      this.repositoryProvider = repositoryProvider;
      this.helperProvider = helperProvider;
      this.dispatcherProvider = dispatcherProvider;
   }

   public static ViewModelFactory create(Provider repositoryProvider, Provider helperProvider, Provider dispatcherProvider) {
      return new ViewModelFactory(repositoryProvider, helperProvider, dispatcherProvider);
   }

   public static RedeemGiftViewModel newInstance(UserRepository userRepository, ToastPresenter toastPresenter, Lazy dispatcher, SavedStateHandle savedStateHandle) {
      return new RedeemGiftViewModel(userRepository, toastPresenter, dispatcher, savedStateHandle);
   }

   /**
    * Each call returns a new view model. The lazy wrapper delays dispatcherProvider.get until the
    * view model first uses it.
    */
   public RedeemGiftViewModel get(SavedStateHandle savedStateHandle) {
      // The third dependency is handed over lazily
      return newInstance((UserRepository)this.repositoryProvider.get(), (ToastPresenter)this.helperProvider.get(), DoubleCheck.lazy(this.dispatcherProvider), savedStateHandle);
   }
}
