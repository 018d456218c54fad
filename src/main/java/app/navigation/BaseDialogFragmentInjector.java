package app.navigation;

import app.hallow.android.scenes.BaseDialogFragment;
import app.hallow.android.utilities.ConnectivityChecker;

import app.player.AudioPlayerState;

import w30.e_2;

import v30.a_2;

/**
 * Each setter writes one BaseDialogFragment field, with no null check.
 */
public abstract class BaseDialogFragmentInjector {
    public static void injectFragmentDependencies(BaseDialogFragment fragment, e_2 injector) {
        fragment.injector = injector;
    }

    public static void setAnalytics(BaseDialogFragment fragment, AudioPlayerState audioPlayerState) {
        fragment.audioPlayerState = audioPlayerState;
    }

    public static void setTracker(BaseDialogFragment fragment, ConnectivityChecker networkStateManager) {
        fragment.networkStateManager = networkStateManager;
    }

    /**
     * This setter and setActivityInjector both take a_2, so a swapped call still compiles.
     */
    public static void setViewModelInjector(BaseDialogFragment fragment, a_2 analyticsTracker) {
        fragment.analyticsTracker = analyticsTracker;
    }

    public static void setActivityInjector(BaseDialogFragment fragment, a_2 tracker) {
        fragment.tracker = tracker;
    }
}
