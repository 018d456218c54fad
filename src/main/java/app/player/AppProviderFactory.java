package app.player;

import android.app.Application;

import app.hallow.android.repositories.SessionStore;

import app.hallow.android.utilities.DispatcherProvider;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get builds a new MediaControllerManager from the seven stored fields.
 */
public final class AppProviderFactory implements Factory {
   private final Provider appProvider;
   private final Provider prefsProvider;
   private final Provider userProvider;
   private final Provider holderProvider;
   private final Provider storageProvider;
   private final Provider utilsProvider;
   private final Provider repoProvider;

   private AppProviderFactory(Provider appProvider, Provider prefsProvider, Provider userProvider, Provider holderProvider, Provider storageProvider, Provider utilsProvider, Provider repoProvider) {
      this.appProvider = appProvider;
      this.prefsProvider = prefsProvider;
      this.userProvider = userProvider;
      this.holderProvider = holderProvider;
      this.storageProvider = storageProvider;
      this.utilsProvider = utilsProvider;
      this.repoProvider = repoProvider;
   }

   public static AppProviderFactory create(Provider appProvider, Provider prefsProvider, Provider userProvider, Provider holderProvider, Provider storageProvider, Provider utilsProvider, Provider repoProvider) {
      return new AppProviderFactory(appProvider, prefsProvider, userProvider, holderProvider, storageProvider, utilsProvider, repoProvider);
   }

   /**
    * Parameter order mirrors the MediaControllerManager constructor and the casts in get, so all
    * three must change together.
    */
   public static MediaControllerManager newInstance(Application application, SegmentAnalyticsTracker tracker, CoroutineScope scope, ContextHolder contextHolder, AudioPlayerState audioState, DispatcherProvider dispatcherProvider, SessionStore settingsRepository) {
      return new MediaControllerManager(application, tracker, scope, contextHolder, audioState, dispatcherProvider, settingsRepository);
   }

   @Override
   public MediaControllerManager get() {
      // Field names differ from what they supply: prefsProvider gives the SegmentAnalyticsTracker,
      // userProvider the n0_2 scope, and utilsProvider the DispatcherProvider.
      return newInstance((Application)this.appProvider.get(), (SegmentAnalyticsTracker)this.prefsProvider.get(), (CoroutineScope)this.userProvider.get(), (ContextHolder)this.holderProvider.get(), (AudioPlayerState)this.storageProvider.get(), (DispatcherProvider)this.utilsProvider.get(), (SessionStore)this.repoProvider.get());
   }
}
