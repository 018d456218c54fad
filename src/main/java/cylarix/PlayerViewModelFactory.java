/*
 * Assembles a CylaRixViewModel from seven dependency sources. The static of method stores the
 * providers. get calls get on six of them and wraps the analytics provider in a DoubleCheck lazy.
 * It then hands everything to the static create, which passes the arguments straight to the
 * constructor in the same order. Audio state and the media controller come first and the session
 * store comes last.
 */
package cylarix;

import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.repositories.QueueRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;

import app.player.AudioPlayerState;
import app.player.MediaControllerManager;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() builds a new CylaRixViewModel, reading all seven sources again; this class
 * caches nothing.
 */
public final class PlayerViewModelFactory implements Factory<CylaRixViewModel> {
    private final Provider<AudioPlayerState> audioPlayerStateProvider;
    private final Provider<MediaControllerManager> mediaControllerManagerProvider;
    private final Provider<QueueRepository> queueRepositoryProvider;
    private final Provider<PrayerRepository> prayerRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    /**
     * Raw type, unlike the others: its value is passed through DoubleCheck.lazy rather than get(), and lands
     * sixth in create.
     */
    private final Provider analyticsTrackerProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    /**
     * Private; the static of method is the public entry point, so the argument order here and in
     * of must stay aligned with the field assignments.
     */
    private PlayerViewModelFactory(Provider<AudioPlayerState> audioPlayerStateProvider, Provider<MediaControllerManager> mediaControllerManagerProvider, Provider<QueueRepository> queueRepositoryProvider, Provider<PrayerRepository> prayerRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider analyticsTrackerProvider, Provider<SessionStore> sessionStoreProvider) {
        this.audioPlayerStateProvider = audioPlayerStateProvider;
        this.mediaControllerManagerProvider = mediaControllerManagerProvider;
        this.queueRepositoryProvider = queueRepositoryProvider;
        this.prayerRepositoryProvider = prayerRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Takes the seven providers in the same order as create takes its values. Because
     * analyticsTrackerProvider is raw, any Provider compiles in that slot, and the compiler does
     * not check what it yields.
     */
    public static PlayerViewModelFactory of(
            Provider<AudioPlayerState> audioPlayerStateProvider,
            Provider<MediaControllerManager> mediaControllerManagerProvider,
            Provider<QueueRepository> queueRepositoryProvider,
            Provider<PrayerRepository> prayerRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider analyticsTrackerProvider,
            Provider<SessionStore> sessionStoreProvider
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
     * Can be called directly with ready values and a Lazy of the caller's choosing; it adds no
     * checks, so null arguments reach the constructor as given.
     */
    public static CylaRixViewModel create(
            AudioPlayerState audioPlayerState,
            MediaControllerManager mediaControllerManager,
            QueueRepository queueRepository,
            PrayerRepository prayerRepository,
            UserRepository userRepository,
            Lazy analyticsTracker,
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
        // Java evaluates arguments left to right, so the audio state provider is asked first and
        // the session store provider last. The analytics provider is not called here at all, only
        // when the Lazy is first read.
        return create(
                audioPlayerStateProvider.get(),
                mediaControllerManagerProvider.get(),
                queueRepositoryProvider.get(),
                prayerRepositoryProvider.get(),
                userRepositoryProvider.get(),
                DoubleCheck.lazy(analyticsTrackerProvider),
                sessionStoreProvider.get()
        );
    }
}
