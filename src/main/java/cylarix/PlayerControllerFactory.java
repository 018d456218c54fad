package cylarix;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import app.player.AudioPlayerState;

import y30.e_2;
import y30.k_2;

/**
 * Every get() reads all three sources again and builds a new CaptionOptionsViewModel; nothing is
 * cached here.
 */
public final class  PlayerControllerFactory implements e_2<CaptionOptionsViewModel> {

    private final k_2<SessionStore> sessionStoreProvider;
    private final k_2<AudioPlayerState> audioPlayerStateProvider;
    private final k_2<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider;

    private PlayerControllerFactory(
            k_2<SessionStore> sessionStoreProvider,
            k_2<AudioPlayerState> audioPlayerStateProvider,
            k_2<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.audioPlayerStateProvider = audioPlayerStateProvider;
        this.segmentAnalyticsTrackerProvider = segmentAnalyticsTrackerProvider;
    }

    /**
     * Only way to construct this class, since the constructor is private.
     */
    public static PlayerControllerFactory of(
            k_2<SessionStore> sessionStoreProvider,
            k_2<AudioPlayerState> audioPlayerStateProvider,
            k_2<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider
    ) {
        return new PlayerControllerFactory(
                sessionStoreProvider,
                audioPlayerStateProvider,
                segmentAnalyticsTrackerProvider
        );
    }

     /**
      * Static, so it can be called with explicit dependencies and no factory instance.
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
        // Arguments are positional and must keep create's order: session store, player state,
        // tracker.
        return create(
            sessionStoreProvider.get(),
            audioPlayerStateProvider.get(),
            segmentAnalyticsTrackerProvider.get()
        );
    }
}
