package app.player;

import android.app.Application;

import app.hallow.android.repositories.SettingsRepository;

import app.hallow.android.utilities.DispatcherProvider;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Each get builds a new MediaControllerManager from the seven stored fields.
 */
public final class AppProviderFactory implements e_2 {
   private final k_2 appProvider;
   private final k_2 prefsProvider;
   private final k_2 userProvider;
   private final k_2 holderProvider;
   private final k_2 storageProvider;
   private final k_2 utilsProvider;
   private final k_2 repoProvider;

   private AppProviderFactory(k_2 appProvider, k_2 prefsProvider, k_2 userProvider, k_2 holderProvider, k_2 storageProvider, k_2 utilsProvider, k_2 repoProvider) {
      this.appProvider = appProvider;
      this.prefsProvider = prefsProvider;
      this.userProvider = userProvider;
      this.holderProvider = holderProvider;
      this.storageProvider = storageProvider;
      this.utilsProvider = utilsProvider;
      this.repoProvider = repoProvider;
   }

   public static AppProviderFactory create(k_2 appProvider, k_2 prefsProvider, k_2 userProvider, k_2 holderProvider, k_2 storageProvider, k_2 utilsProvider, k_2 repoProvider) {
      return new AppProviderFactory(appProvider, prefsProvider, userProvider, holderProvider, storageProvider, utilsProvider, repoProvider);
   }

   /**
    * Parameter order mirrors the MediaControllerManager constructor and the casts in get, so all
    * three must change together.
    */
   public static MediaControllerManager newInstance(Application application, SegmentAnalyticsTracker tracker, n0_2 scope, ContextHolder contextHolder, AudioPlayerState audioState, DispatcherProvider dispatcherProvider, SettingsRepository settingsRepository) {
      return new MediaControllerManager(application, tracker, scope, contextHolder, audioState, dispatcherProvider, settingsRepository);
   }

   @Override
   public MediaControllerManager get() {
      // Field names differ from what they supply: prefsProvider gives the SegmentAnalyticsTracker,
      // userProvider the n0_2 scope, and utilsProvider the DispatcherProvider.
      return newInstance((Application)this.appProvider.get(), (SegmentAnalyticsTracker)this.prefsProvider.get(), (n0_2)this.userProvider.get(), (ContextHolder)this.holderProvider.get(), (AudioPlayerState)this.storageProvider.get(), (DispatcherProvider)this.utilsProvider.get(), (SettingsRepository)this.repoProvider.get());
   }
}
