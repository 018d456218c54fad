/*
 * Builds a CaptionOptionsViewModel from a session store, an audio player state and an analytics
 * tracker. The static of method wraps the three providers in a factory. Each get call asks every
 * provider for a value and passes the values, in the same order, to the static create, which calls
 * the constructor. Nothing is cached, so each get yields a new view model.
 */
package cylarix;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import app.player.AudioPlayerState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class  PlayerControllerFactory implements Factory<CaptionOptionsViewModel> {

    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<AudioPlayerState> audioPlayerStateProvider;
    private final Provider<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider;

    /**
     * Private, so the static of method is the only way to make one.
     */
    private PlayerControllerFactory(
            Provider<SessionStore> sessionStoreProvider,
            Provider<AudioPlayerState> audioPlayerStateProvider,
            Provider<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.audioPlayerStateProvider = audioPlayerStateProvider;
        this.segmentAnalyticsTrackerProvider = segmentAnalyticsTrackerProvider;
    }

    public static PlayerControllerFactory of(
            Provider<SessionStore> sessionStoreProvider,
            Provider<AudioPlayerState> audioPlayerStateProvider,
            Provider<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider
    ) {
        return new PlayerControllerFactory(
                sessionStoreProvider,
                audioPlayerStateProvider,
                segmentAnalyticsTrackerProvider
        );
    }

     /**
      * Usable without providers when the three values are already at hand; the argument order must
      * match the constructor's.
      */
     public static CaptionOptionsViewModel create(
            SessionStore sessionStore,
            AudioPlayerState audioPlayerState,
            SegmentAnalyticsTracker segmentAnalyticsTracker
     ) {
        return new CaptionOptionsViewModel(
            sessionStore,
            audioPlayerState,
            segmentAnalyticsTracker
        );
     }

    @Override
    public CaptionOptionsViewModel get() {
        return create(
            sessionStoreProvider.get(),
            audioPlayerStateProvider.get(),
            segmentAnalyticsTrackerProvider.get()
        );
    }
}
