/*
 * Builds an AudioPlayerViewModel, the last step after AudioPlayerState and MediaControllerManager
 * in this package's wiring. create only stores eight providers, covering the repositories,
 * tracker, manager, player state, toast presenter and feature flags. Each get asks every provider
 * once, casts the results and passes them to newInstance. Nothing is cached here, so every get
 * yields a new view model.
 */
package app.player;

import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.QueueRepository;
import app.hallow.android.repositories.UserRepository;

import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.ToastPresenter;

import inject.factory.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactoryProvider implements Factory {
   private final Provider queueRepositoryProvider;
   private final Provider userRepositoryProvider;
   private final Provider intentionsRepositoryProvider;
   private final Provider trackerProvider;
   /**
    * Must supply a MediaControllerManager, the type AppProviderFactory.get builds.
    */
   private final Provider mediaControllerManagerProvider;
   /**
    * Must supply an AudioPlayerState, the type ViewModelProviderFactory.get builds.
    */
   private final Provider audioPlayerStateProvider;
   private final Provider toastPresenterProvider;
   /**
    * Must supply FeatureFlags; like every field here, it is cast only when get runs.
    */
   private final Provider featureFlagsProvider;

   /**
    * Private so that instances come only through create.
    */
   private ServiceFactoryProvider(Provider queueRepositoryProvider, Provider userRepositoryProvider, Provider intentionsRepositoryProvider, Provider trackerProvider, Provider mediaControllerManagerProvider, Provider audioPlayerStateProvider, Provider toastPresenterProvider, Provider featureFlagsProvider) {
      this.queueRepositoryProvider = queueRepositoryProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.intentionsRepositoryProvider = intentionsRepositoryProvider;
      this.trackerProvider = trackerProvider;
      this.mediaControllerManagerProvider = mediaControllerManagerProvider;
      this.audioPlayerStateProvider = audioPlayerStateProvider;
      this.toastPresenterProvider = toastPresenterProvider;
      this.featureFlagsProvider = featureFlagsProvider;
   }

   /**
    * Stores the providers without calling any of them, so no dependency is built until get.
    */
   public static ServiceFactoryProvider create(Provider queueRepositoryProvider, Provider userRepositoryProvider, Provider intentionsRepositoryProvider, Provider trackerProvider, Provider mediaControllerManagerProvider, Provider audioPlayerStateProvider, Provider toastPresenterProvider, Provider featureFlagsProvider) {
      return new ServiceFactoryProvider(queueRepositoryProvider, userRepositoryProvider, intentionsRepositoryProvider, trackerProvider, mediaControllerManagerProvider, audioPlayerStateProvider, toastPresenterProvider, featureFlagsProvider);
   }

   /**
    * The order must stay aligned with the constructor and with the casts in get.
    */
   public static AudioPlayerViewModel newInstance(QueueRepository queueRepository, UserRepository userRepository, IntentionsRepository intentionsRepository, SegmentAnalyticsTracker tracker, MediaControllerManager mediaControllerManager, AudioPlayerState audioState, ToastPresenter toastPresenter, FeatureFlags featureFlags) {
      return new AudioPlayerViewModel(queueRepository, userRepository, intentionsRepository, tracker, mediaControllerManager, audioState, toastPresenter, featureFlags);
   }

   @Override
   public AudioPlayerViewModel get() {
      // Eight provider lookups happen per view model. Because the providers are raw, a binding of
      // the wrong type is caught only by these casts, as a ClassCastException here rather than at
      // create.
      return newInstance((QueueRepository)this.queueRepositoryProvider.get(), (UserRepository)this.userRepositoryProvider.get(), (IntentionsRepository)this.intentionsRepositoryProvider.get(), (SegmentAnalyticsTracker)this.trackerProvider.get(), (MediaControllerManager)this.mediaControllerManagerProvider.get(), (AudioPlayerState)this.audioPlayerStateProvider.get(), (ToastPresenter)this.toastPresenterProvider.get(), (FeatureFlags)this.featureFlagsProvider.get());
   }
}
