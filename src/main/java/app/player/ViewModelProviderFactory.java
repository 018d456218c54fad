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
 * Each get builds a new AudioPlayerState. Only the clock field goes through d_2.b instead of
 * get().
 */
public final class ViewModelProviderFactory implements Factory {
   private final Provider holderProvider;
   private final Provider userProvider;
   private final Provider utilsProvider;
   private final Provider repoProvider;
   private final Provider clockProvider;
   private final Provider appProvider;
   private final Provider dbProvider;

   private ViewModelProviderFactory(Provider holderProvider, Provider userProvider, Provider utilsProvider, Provider repoProvider, Provider clockProvider, Provider appProvider, Provider dbProvider) {
      this.holderProvider = holderProvider;
      this.userProvider = userProvider;
      this.utilsProvider = utilsProvider;
      this.repoProvider = repoProvider;
      this.clockProvider = clockProvider;
      this.appProvider = appProvider;
      this.dbProvider = dbProvider;
   }

   public static ViewModelProviderFactory create(Provider holderProvider, Provider userProvider, Provider utilsProvider, Provider repoProvider, Provider clockProvider, Provider appProvider, Provider dbProvider) {
      return new ViewModelProviderFactory(holderProvider, userProvider, utilsProvider, repoProvider, clockProvider, appProvider, dbProvider);
   }

   /**
    * Parameter names do not match their types: repository is a ContextHolder, clock an
    * Application, and database a PrayerSessionRepository. Position alone decides the binding.
    */
   public static AudioPlayerState newInstance(ContextHolder repository, CoroutineScope scope, DispatcherProvider user, SessionStore utils, Lazy repo, Application clock, PrayerSessionRepository database) {
      return new AudioPlayerState(repository, scope, user, utils, repo, clock, database);
   }

   @Override
   public AudioPlayerState get() {
      return newInstance((ContextHolder)this.holderProvider.get(), (CoroutineScope)this.userProvider.get(), (DispatcherProvider)this.utilsProvider.get(), (SessionStore)this.repoProvider.get(), DoubleCheck.lazy(this.clockProvider), (Application)this.appProvider.get(), (PrayerSessionRepository)this.dbProvider.get());
   }
}
