/*
 * Builds a MediaControllerManager, the step between AudioPlayerState and AudioPlayerViewModel in
 * this package's wiring. create only stores seven providers. get asks each provider once, casts
 * the result to the matching constructor parameter type and hands all seven to newInstance, which
 * calls the constructor. Nothing is cached, so each get yields a new manager.
 */
package app.player;

import android.app.Application;

import app.hallow.android.repositories.SessionStore;

import app.hallow.android.utilities.DispatcherProvider;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppProviderFactory implements Factory {
   private final Provider applicationProvider;
   private final Provider trackerProvider;
   private final Provider appScopeProvider;
   /**
    * Must supply a ContextHolder, the type get casts it to.
    */
   private final Provider mediaBrowserHolderProvider;
   private final Provider audioPlayerStateProvider;
   private final Provider dispatchersProvider;
   /**
    * Must supply a SessionStore despite its name; get casts it to that type.
    */
   private final Provider settingsRepositoryProvider;

   /**
    * Private so that instances come only through create.
    */
   private AppProviderFactory(Provider applicationProvider, Provider trackerProvider, Provider appScopeProvider, Provider mediaBrowserHolderProvider, Provider audioPlayerStateProvider, Provider dispatchersProvider, Provider settingsRepositoryProvider) {
      this.applicationProvider = applicationProvider;
      this.trackerProvider = trackerProvider;
      this.appScopeProvider = appScopeProvider;
      this.mediaBrowserHolderProvider = mediaBrowserHolderProvider;
      this.audioPlayerStateProvider = audioPlayerStateProvider;
      this.dispatchersProvider = dispatchersProvider;
      this.settingsRepositoryProvider = settingsRepositoryProvider;
   }

   public static AppProviderFactory create(Provider applicationProvider, Provider trackerProvider, Provider appScopeProvider, Provider mediaBrowserHolderProvider, Provider audioPlayerStateProvider, Provider dispatchersProvider, Provider settingsRepositoryProvider) {
      return new AppProviderFactory(applicationProvider, trackerProvider, appScopeProvider, mediaBrowserHolderProvider, audioPlayerStateProvider, dispatchersProvider, settingsRepositoryProvider);
   }

   /**
    * Skips the providers entirely, for callers that already hold every dependency; arguments go in
    * constructor order.
    */
   public static MediaControllerManager newInstance(Application application, SegmentAnalyticsTracker tracker, CoroutineScope scope, ContextHolder contextHolder, AudioPlayerState audioState, DispatcherProvider dispatcherProvider, SessionStore settingsRepository) {
      return new MediaControllerManager(application, tracker, scope, contextHolder, audioState, dispatcherProvider, settingsRepository);
   }

   @Override
   public MediaControllerManager get() {
      // The providers are raw, so a binding of the wrong type is caught only by these casts, as a
      // ClassCastException at the first get rather than at create.
      return newInstance((Application)this.applicationProvider.get(), (SegmentAnalyticsTracker)this.trackerProvider.get(), (CoroutineScope)this.appScopeProvider.get(), (ContextHolder)this.mediaBrowserHolderProvider.get(), (AudioPlayerState)this.audioPlayerStateProvider.get(), (DispatcherProvider)this.dispatchersProvider.get(), (SessionStore)this.settingsRepositoryProvider.get());
   }
}
