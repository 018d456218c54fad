/*
 * Assembles the AudioPlayerState that AppProviderFactory and ServiceFactoryProvider both take. Its
 * inputs are a ContextHolder, the app coroutine scope, dispatchers, a SessionStore, the tracker,
 * the Application and a PrayerSessionRepository. create only stores the seven providers. get
 * resolves six of them eagerly and passes the tracker as a Lazy, so building the state never
 * forces the tracker into existence.
 */
package app.player;

import android.app.Application;

import app.hallow.android.repositories.PrayerSessionRepository;
import app.hallow.android.repositories.SessionStore;

import app.hallow.android.utilities.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get builds a new AudioPlayerState. Only the tracker field goes through DoubleCheck.lazy instead of
 * get().
 */
public final class ViewModelProviderFactory implements Factory {
   /**
    * Must supply a ContextHolder, the type HolderProvider produces.
    */
   private final Provider mediaBrowserHolderProvider;
   private final Provider appScopeProvider;
   private final Provider dispatchersProvider;
   /**
    * Must supply a SessionStore; get casts it to that type.
    */
   private final Provider settingsRepositoryProvider;
   /**
    * Never called directly in get; only its wrapper reaches the state.
    */
   private final Provider trackerProvider;
   private final Provider applicationProvider;
   private final Provider prayerSessionRepositoryProvider;

   /**
    * Private so that instances come only through create.
    */
   private ViewModelProviderFactory(Provider mediaBrowserHolderProvider, Provider appScopeProvider, Provider dispatchersProvider, Provider settingsRepositoryProvider, Provider trackerProvider, Provider applicationProvider, Provider prayerSessionRepositoryProvider) {
      this.mediaBrowserHolderProvider = mediaBrowserHolderProvider;
      this.appScopeProvider = appScopeProvider;
      this.dispatchersProvider = dispatchersProvider;
      this.settingsRepositoryProvider = settingsRepositoryProvider;
      this.trackerProvider = trackerProvider;
      this.applicationProvider = applicationProvider;
      this.prayerSessionRepositoryProvider = prayerSessionRepositoryProvider;
   }

   public static ViewModelProviderFactory create(Provider mediaBrowserHolderProvider, Provider appScopeProvider, Provider dispatchersProvider, Provider settingsRepositoryProvider, Provider trackerProvider, Provider applicationProvider, Provider prayerSessionRepositoryProvider) {
      return new ViewModelProviderFactory(mediaBrowserHolderProvider, appScopeProvider, dispatchersProvider, settingsRepositoryProvider, trackerProvider, applicationProvider, prayerSessionRepositoryProvider);
   }

   /**
    * Position alone decides the binding; the names follow the AudioPlayerState constructor.
    */
   public static AudioPlayerState newInstance(ContextHolder mediaBrowserHolder, CoroutineScope appScope, DispatcherProvider dispatchers, SessionStore settingsRepository, Lazy tracker, Application application, PrayerSessionRepository prayerSessionRepository) {
      return new AudioPlayerState(mediaBrowserHolder, appScope, dispatchers, settingsRepository, tracker, application, prayerSessionRepository);
   }

   @Override
   public AudioPlayerState get() {
      // DoubleCheck.lazy calls trackerProvider.get at most once, on the first Lazy.get, and
      // returns that same tracker afterwards. Each call to this get makes a new wrapper, so two
      // states share a tracker only if the provider itself returns the same one.
      return newInstance((ContextHolder)this.mediaBrowserHolderProvider.get(), (CoroutineScope)this.appScopeProvider.get(), (DispatcherProvider)this.dispatchersProvider.get(), (SessionStore)this.settingsRepositoryProvider.get(), DoubleCheck.lazy(this.trackerProvider), (Application)this.applicationProvider.get(), (PrayerSessionRepository)this.prayerSessionRepositoryProvider.get());
   }
}
