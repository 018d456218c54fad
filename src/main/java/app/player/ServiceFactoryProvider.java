package app.player;

import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.QueueRepository;
import app.hallow.android.repositories.UserRepository;

import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.ToastPresenter;

import inject.factory.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get call constructs a new AudioPlayerViewModel from the eight stored fields, read in
 * declaration order.
 */
public final class ServiceFactoryProvider implements Factory {
   private final Provider daoProvider;
   private final Provider repositoryProvider;
   private final Provider settingsProvider;
   private final Provider prefsProvider;
   private final Provider networkProvider;
   private final Provider storageProvider;
   private final Provider analyticsProvider;
   private final Provider schedulerProvider;

   private ServiceFactoryProvider(Provider daoProvider, Provider repositoryProvider, Provider settingsProvider, Provider prefsProvider, Provider networkProvider, Provider storageProvider, Provider analyticsProvider, Provider schedulerProvider) {
      this.daoProvider = daoProvider;
      this.repositoryProvider = repositoryProvider;
      this.settingsProvider = settingsProvider;
      this.prefsProvider = prefsProvider;
      this.networkProvider = networkProvider;
      this.storageProvider = storageProvider;
      this.analyticsProvider = analyticsProvider;
      this.schedulerProvider = schedulerProvider;
   }

   public static ServiceFactoryProvider create(Provider daoProvider, Provider repositoryProvider, Provider settingsProvider, Provider prefsProvider, Provider networkProvider, Provider storageProvider, Provider analyticsProvider, Provider schedulerProvider) {
      return new ServiceFactoryProvider(daoProvider, repositoryProvider, settingsProvider, prefsProvider, networkProvider, storageProvider, analyticsProvider, schedulerProvider);
   }

   /**
    * Parameter names do not match their types, for example prefs is a SegmentAnalyticsTracker. The
    * order must stay aligned with the constructor and with the casts in get.
    */
   public static AudioPlayerViewModel newInstance(QueueRepository dao, UserRepository repository, IntentionsRepository settings, SegmentAnalyticsTracker prefs, MediaControllerManager network, AudioPlayerState audioState, ToastPresenter toastPresenter, FeatureFlags analytics) {
      return new AudioPlayerViewModel(dao, repository, settings, prefs, network, audioState, toastPresenter, analytics);
   }

   @Override
   public AudioPlayerViewModel get() {
      // Position decides each cast: daoProvider yields the QueueRepository, settingsProvider the
      // IntentionsRepository, and schedulerProvider the FeatureFlags.
      return newInstance((QueueRepository)this.daoProvider.get(), (UserRepository)this.repositoryProvider.get(), (IntentionsRepository)this.settingsProvider.get(), (SegmentAnalyticsTracker)this.prefsProvider.get(), (MediaControllerManager)this.networkProvider.get(), (AudioPlayerState)this.storageProvider.get(), (ToastPresenter)this.analyticsProvider.get(), (FeatureFlags)this.schedulerProvider.get());
   }
}
