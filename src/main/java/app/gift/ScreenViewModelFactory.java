/*
 * Builds GiftViewModel instances from four injected providers plus a SavedStateHandle given on
 * each call. create only stores the providers. get resolves the user, community and in-app
 * repositories at once, wraps the analytics tracker provider in a lazy holder, and passes
 * everything to newInstance, which can also be called directly with ready-made dependencies.
 */
package app.gift;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.InAppRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScreenViewModelFactory {
   /**
    * This provider is not resolved in get but wrapped by DoubleCheck.lazy, so the tracker is
    * obtained only if the view model asks for it.
    */
   private final Provider analyticsTrackerProvider;
   private final Provider userRepositoryProvider;
   private final Provider communityRepositoryProvider;
   private final Provider inAppRepositoryProvider;

   private ScreenViewModelFactory(Provider analyticsTrackerProvider, Provider userRepositoryProvider, Provider communityRepositoryProvider, Provider inAppRepositoryProvider) {
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.communityRepositoryProvider = communityRepositoryProvider;
      this.inAppRepositoryProvider = inAppRepositoryProvider;
   }

   public static ScreenViewModelFactory create(Provider analyticsTrackerProvider, Provider userRepositoryProvider, Provider communityRepositoryProvider, Provider inAppRepositoryProvider) {
      return new ScreenViewModelFactory(analyticsTrackerProvider, userRepositoryProvider, communityRepositoryProvider, inAppRepositoryProvider);
   }

   public static GiftViewModel newInstance(Lazy analyticsTracker, UserRepository dispatcher, CommunityRepository communityRepository, InAppRepository iapRepository, SavedStateHandle savedStateHandle) {
      return new GiftViewModel(analyticsTracker, dispatcher, communityRepository, iapRepository, savedStateHandle);
   }

   /**
    * Each call builds a new GiftViewModel. The SavedStateHandle is used for that one view model
    * and is not stored on the factory, so one factory can serve many view models.
    */
   public GiftViewModel get(SavedStateHandle savedStateHandle) {
      // The first dependency is handed over lazily
      return newInstance(DoubleCheck.lazy(this.analyticsTrackerProvider), (UserRepository)this.userRepositoryProvider.get(), (CommunityRepository)this.communityRepositoryProvider.get(), (InAppRepository)this.inAppRepositoryProvider.get(), savedStateHandle);
   }
}
