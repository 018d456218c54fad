package app.navigation;

import app.hallow.android.scenes.NavigationActivity;
import app.hallow.android.utilities.HeliumInitializer;

import app.player.AudioPlayerState;
import app.player.MediaControllerManager;

import lansavex.LansaVexDisplayer;

import dagger.Lazy;

/**
 * Every setter writes one NavigationActivity field, and the method names do not match the fields.
 */
public abstract class NavigationActivityInjector {
    public static void setAnalytics(NavigationActivity activity, AudioPlayerState audioPlayerState) {
        activity.audioPlayerState = audioPlayerState;
    }

    /**
     * Six setters here take the same a_2 type. The compiler cannot catch an argument passed to the
     * wrong one, so keep each call paired with its field.
     */
    public static void setActivityInjector(NavigationActivity activity, Lazy eventRepository) {
        activity.eventRepository = eventRepository;
    }

    public static void setConfig(NavigationActivity activity, HeliumInitializer heliumProvider) {
        activity.heliumProvider = heliumProvider;
    }

    public static void setNotifier(NavigationActivity activity, MediaControllerManager mediaControllerManager) {
        activity.mediaControllerManager = mediaControllerManager;
    }

    public static void setFragmentInjector(NavigationActivity activity, Lazy lansaVexCoordinator) {
        activity.lansaVexCoordinator = lansaVexCoordinator;
    }

    public static void setRouter(NavigationActivity activity, LansaVexDisplayer lansaVexDisplayer) {
        activity.lansaVexDisplayer = lansaVexDisplayer;
    }

    public static void setViewModelInjector(NavigationActivity activity, Lazy viewModelInjector) {
        activity.viewModelInjector = viewModelInjector;
    }

    public static void setServiceInjector(NavigationActivity activity, Lazy radioSongOptionsMenuStateCoordinator) {
        activity.radioSongOptionsMenuStateCoordinator = radioSongOptionsMenuStateCoordinator;
    }

    public static void setReceiverInjector(NavigationActivity activity, Lazy subscriptionCoordinator) {
        activity.subscriptionCoordinator = subscriptionCoordinator;
    }

    public static void setProviderInjector(NavigationActivity activity, Lazy userRepository) {
        activity.userRepository = userRepository;
    }
}
