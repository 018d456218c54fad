package cylarix;

import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.QueueRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;

import app.player.AudioPlayerState;
import app.player.MediaControllerManager;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Every get() builds a new CylaRixViewModel, reading all seven sources again; this class
 * caches nothing.
 */
public final class PlayerViewModelFactory implements e_2<CylaRixViewModel> {
    private final k_2<AudioPlayerState> audioPlayerStateProvider;
    private final k_2<MediaControllerManager> mediaControllerManagerProvider;
    private final k_2<QueueRepository> queueRepositoryProvider;
    private final k_2<PrayerRepository> prayerRepositoryProvider;
    private final k_2<UserRepository> userRepositoryProvider;
    /**
     * Raw type, unlike the others: its value is passed through d_2.b rather than get(), and lands
     * sixth in create.
     */
    private final k_2 analyticsTrackerProvider;
    private final k_2<SessionStore> sessionStoreProvider;

    /**
     * Private; instances come only from of(), which forwards the seven sources in the same order.
     */
    private PlayerViewModelFactory(k_2<AudioPlayerState> audioPlayerStateProvider, k_2<MediaControllerManager> mediaControllerManagerProvider, k_2<QueueRepository> queueRepositoryProvider, k_2<PrayerRepository> prayerRepositoryProvider, k_2<UserRepository> userRepositoryProvider, k_2 analyticsTrackerProvider, k_2<SessionStore> sessionStoreProvider) {
        this.audioPlayerStateProvider = audioPlayerStateProvider;
        this.mediaControllerManagerProvider = mediaControllerManagerProvider;
        this.queueRepositoryProvider = queueRepositoryProvider;
        this.prayerRepositoryProvider = prayerRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static PlayerViewModelFactory of(
            k_2<AudioPlayerState> audioPlayerStateProvider,
            k_2<MediaControllerManager> mediaControllerManagerProvider,
            k_2<QueueRepository> queueRepositoryProvider,
            k_2<PrayerRepository> prayerRepositoryProvider,
            k_2<UserRepository> userRepositoryProvider,
            k_2 analyticsTrackerProvider,
            k_2<SessionStore> sessionStoreProvider
    ) {
        return new PlayerViewModelFactory(
                audioPlayerStateProvider,
                mediaControllerManagerProvider,
                queueRepositoryProvider,
                prayerRepositoryProvider,
                userRepositoryProvider,
                analyticsTrackerProvider,
                sessionStoreProvider
        );
    }

    /**
     * Static, so callers with explicit dependencies need no factory instance.
     */
    public static CylaRixViewModel create(
            AudioPlayerState audioPlayerState,
            MediaControllerManager mediaControllerManager,
            QueueRepository queueRepository,
            PrayerRepository prayerRepository,
            UserRepository userRepository,
            a_2 analyticsTracker,
            SessionStore sessionStore
    ) {
        return new CylaRixViewModel(
                audioPlayerState,
                mediaControllerManager,
                queueRepository,
                prayerRepository,
                userRepository,
                analyticsTracker,
                sessionStore
        );
    }

    @Override
    public CylaRixViewModel get() {
        // Order must match create's parameters; the queue, prayer and user repositories sit third
        // to fifth.
        return create(
                audioPlayerStateProvider.get(),
                mediaControllerManagerProvider.get(),
                queueRepositoryProvider.get(),
                prayerRepositoryProvider.get(),
                userRepositoryProvider.get(),
                d_2.b(analyticsTrackerProvider),
                sessionStoreProvider.get()
        );
    }
}
