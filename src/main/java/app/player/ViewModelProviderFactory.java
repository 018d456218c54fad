package app.player;

import android.app.Application;

import app.hallow.android.repositories.PrayerSessionRepository;
import app.hallow.android.repositories.SettingsRepository;

import app.hallow.android.utilities.DispatcherProvider;

import fa0.n0_2;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Each get builds a new AudioPlayerState. Only the clock field goes through d_2.b instead of
 * get().
 */
public final class ViewModelProviderFactory implements e_2 {
   private final k_2 holderProvider;
   private final k_2 userProvider;
   private final k_2 utilsProvider;
   private final k_2 repoProvider;
   private final k_2 clockProvider;
   private final k_2 appProvider;
   private final k_2 dbProvider;

   private ViewModelProviderFactory(k_2 holderProvider, k_2 userProvider, k_2 utilsProvider, k_2 repoProvider, k_2 clockProvider, k_2 appProvider, k_2 dbProvider) {
      this.holderProvider = holderProvider;
      this.userProvider = userProvider;
      this.utilsProvider = utilsProvider;
      this.repoProvider = repoProvider;
      this.clockProvider = clockProvider;
      this.appProvider = appProvider;
      this.dbProvider = dbProvider;
   }

   public static ViewModelProviderFactory create(k_2 holderProvider, k_2 userProvider, k_2 utilsProvider, k_2 repoProvider, k_2 clockProvider, k_2 appProvider, k_2 dbProvider) {
      return new ViewModelProviderFactory(holderProvider, userProvider, utilsProvider, repoProvider, clockProvider, appProvider, dbProvider);
   }

   /**
    * Parameter names do not match their types: repository is a ContextHolder, clock an
    * Application, and database a PrayerSessionRepository. Position alone decides the binding.
    */
   public static AudioPlayerState newInstance(ContextHolder repository, n0_2 scope, DispatcherProvider user, SettingsRepository utils, a_2 repo, Application clock, PrayerSessionRepository database) {
      return new AudioPlayerState(repository, scope, user, utils, repo, clock, database);
   }

   @Override
   public AudioPlayerState get() {
      return newInstance((ContextHolder)this.holderProvider.get(), (n0_2)this.userProvider.get(), (DispatcherProvider)this.utilsProvider.get(), (SettingsRepository)this.repoProvider.get(), d_2.b(this.clockProvider), (Application)this.appProvider.get(), (PrayerSessionRepository)this.dbProvider.get());
   }
}
