package app.gift;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.InAppRepository;
import app.hallow.android.repositories.UserRepository;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Builds a GiftViewModel from four injected providers plus a state handle supplied on each call.
 */
public final class ScreenViewModelFactory {
   private final k_2 analyticsTrackerProvider;
   private final k_2 userRepositoryProvider;
   private final k_2 communityRepositoryProvider;
   private final k_2 inAppRepositoryProvider;

   private ScreenViewModelFactory(k_2 analyticsTrackerProvider, k_2 userRepositoryProvider, k_2 communityRepositoryProvider, k_2 inAppRepositoryProvider) {
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.communityRepositoryProvider = communityRepositoryProvider;
      this.inAppRepositoryProvider = inAppRepositoryProvider;
   }

   public static ScreenViewModelFactory create(k_2 analyticsTrackerProvider, k_2 userRepositoryProvider, k_2 communityRepositoryProvider, k_2 inAppRepositoryProvider) {
      return new ScreenViewModelFactory(analyticsTrackerProvider, userRepositoryProvider, communityRepositoryProvider, inAppRepositoryProvider);
   }

   /**
    * The second argument is the UserRepository, despite its parameter name. The arguments are
    * passed to the constructor in the same order: tracker, user, community, in-app, state handle.
    */
   public static GiftViewModel newInstance(a_2 analyticsTracker, UserRepository dispatcher, CommunityRepository communityRepository, InAppRepository iapRepository, a1_2 savedStateHandle) {
      return new GiftViewModel(analyticsTracker, dispatcher, communityRepository, iapRepository, savedStateHandle);
   }

   /**
    * Every call creates a new view model. The three repository providers are resolved again each
    * time.
    */
   public GiftViewModel get(a1_2 savedStateHandle) {
      // The first dependency is handed over lazily
      return newInstance(d_2.b(this.analyticsTrackerProvider), (UserRepository)this.userRepositoryProvider.get(), (CommunityRepository)this.communityRepositoryProvider.get(), (InAppRepository)this.inAppRepositoryProvider.get(), savedStateHandle);
   }
}
