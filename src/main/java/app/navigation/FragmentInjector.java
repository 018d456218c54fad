package app.navigation;

import app.player.AudioPlayerState;

import w30.e_2;

import v30.a_2;

/**
 * Each setter writes one BaseSceneFragment field, whatever the method name says.
 */
public abstract class FragmentInjector {
    public static void injectFragmentDependencies(BaseSceneFragment fragment, e_2 androidInjector) {
        fragment.androidInjector = androidInjector;
    }

    public static void setAnalytics(BaseSceneFragment fragment, AudioPlayerState audioPlayerState) {
        fragment.audioPlayerState = audioPlayerState;
    }

    /**
     * Three setters share the a_2 type, so a mismatched call compiles silently.
     */
    public static void setViewModelInjector(BaseSceneFragment fragment, a_2 analyticsTracker) {
        fragment.analyticsTracker = analyticsTracker;
    }

    public static void setActivityInjector(BaseSceneFragment fragment, a_2 subscriptionCoordinator) {
        fragment.subscriptionCoordinator = subscriptionCoordinator;
    }

    public static void setServiceInjector(BaseSceneFragment fragment, a_2 tracker) {
        fragment.tracker = tracker;
    }
}
