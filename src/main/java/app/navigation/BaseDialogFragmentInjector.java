/*
 * Static setters that each write one BaseDialogFragment field from the argument, as given and with
 * no null check. A repeated call overwrites the earlier value.
 */
package app.navigation;

import app.hallow.android.scenes.BaseDialogFragment;
import app.hallow.android.utilities.ConnectivityChecker;

import app.player.AudioPlayerState;

import dagger.android.DispatchingAndroidInjector;

import dagger.Lazy;

public abstract class BaseDialogFragmentInjector {
    /**
     * Despite the name, it only assigns the dispatching injector to androidInjector and calls
     * nothing on it.
     */
    public static void injectFragmentDependencies(BaseDialogFragment fragment, DispatchingAndroidInjector injector) {
        fragment.androidInjector = injector;
    }

    public static void setAudioPlayerState(BaseDialogFragment fragment, AudioPlayerState audioPlayerState) {
        fragment.audioPlayerState = audioPlayerState;
    }

    /**
     * The parameter is a ConnectivityChecker, stored in the field networkStateManager.
     */
    public static void setNetworkStateManager(BaseDialogFragment fragment, ConnectivityChecker networkStateManager) {
        fragment.networkStateManager = networkStateManager;
    }

    /**
     * This setter and setTracker both take Lazy, so a swapped call still compiles.
     */
    public static void setAnalyticsTracker(BaseDialogFragment fragment, Lazy analyticsTracker) {
        fragment.analyticsTracker = analyticsTracker;
    }

    public static void setTracker(BaseDialogFragment fragment, Lazy tracker) {
        fragment.tracker = tracker;
    }
}
