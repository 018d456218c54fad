/*
 * Static setters that each assign one NavigationActivity field from the argument, as given and
 * with no null check, so calling one again replaces the earlier value. Four setters take concrete
 * types, which the compiler checks. The others take Lazy handles, which are stored unresolved
 * because no setter here calls get on them.
 */
package app.navigation;

import app.hallow.android.scenes.NavigationActivity;
import app.hallow.android.utilities.HeliumInitializer;

import app.player.AudioPlayerState;
import app.player.MediaControllerManager;

import lansavex.LansaVexDisplayer;

import dagger.Lazy;

/**
 * Every setter writes the NavigationActivity field it is named after.
 */
public abstract class NavigationActivityInjector {
    public static void setAudioPlayerState(NavigationActivity activity, AudioPlayerState audioPlayerState) {
        activity.audioPlayerState = audioPlayerState;
    }

    /**
     * Six setters here take the same Lazy type. The compiler cannot catch an argument passed to the
     * wrong one, so keep each call paired with its field.
     */
    public static void setEventRepository(NavigationActivity activity, Lazy eventRepository) {
        activity.eventRepository = eventRepository;
    }

    /**
     * The parameter is a HeliumInitializer stored in the field heliumProvider. The setter name
     * follows the field, not the type.
     */
    public static void setHeliumProvider(NavigationActivity activity, HeliumInitializer heliumProvider) {
        activity.heliumProvider = heliumProvider;
    }

    public static void setMediaControllerManager(NavigationActivity activity, MediaControllerManager mediaControllerManager) {
        activity.mediaControllerManager = mediaControllerManager;
    }

    /**
     * The coordinator arrives as a Lazy, while setLansaVexDisplayer below takes a concrete
     * LansaVexDisplayer.
     */
    public static void setLansaVexCoordinator(NavigationActivity activity, Lazy lansaVexCoordinator) {
        activity.lansaVexCoordinator = lansaVexCoordinator;
    }

    public static void setLansaVexDisplayer(NavigationActivity activity, LansaVexDisplayer lansaVexDisplayer) {
        activity.lansaVexDisplayer = lansaVexDisplayer;
    }

    /**
     * Stores the Lazy handle itself, so the activity must call get on it to obtain the value.
     */
    public static void setViewModelInjector(NavigationActivity activity, Lazy viewModelInjector) {
        activity.viewModelInjector = viewModelInjector;
    }

    public static void setRadioSongOptionsMenuStateCoordinator(NavigationActivity activity, Lazy radioSongOptionsMenuStateCoordinator) {
        activity.radioSongOptionsMenuStateCoordinator = radioSongOptionsMenuStateCoordinator;
    }

    public static void setSubscriptionCoordinator(NavigationActivity activity, Lazy subscriptionCoordinator) {
        activity.subscriptionCoordinator = subscriptionCoordinator;
    }

    public static void setUserRepository(NavigationActivity activity, Lazy userRepository) {
        activity.userRepository = userRepository;
    }
}
