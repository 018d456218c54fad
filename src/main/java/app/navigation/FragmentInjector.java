package app.navigation;

import app.player.AudioPlayerState;

import dagger.android.DispatchingAndroidInjector;

import dagger.Lazy;

/**
 * Each setter writes one BaseSceneFragment field, whatever the method name says.
 */
public abstract class FragmentInjector {
    public static void injectFragmentDependencies(BaseSceneFragment fragment, DispatchingAndroidInjector androidInjector) {
        fragment.androidInjector = androidInjector;
    }

    public static void setAnalytics(BaseSceneFragment fragment, AudioPlayerState audioPlayerState) {
        fragment.audioPlayerState = audioPlayerState;
    }

    /**
     * Three setters share the a_2 type, so a mismatched call compiles silently.
     */
    public static void setViewModelInjector(BaseSceneFragment fragment, Lazy analyticsTracker) {
        fragment.analyticsTracker = analyticsTracker;
    }

    public static void setActivityInjector(BaseSceneFragment fragment, Lazy subscriptionCoordinator) {
        fragment.subscriptionCoordinator = subscriptionCoordinator;
    }

    public static void setServiceInjector(BaseSceneFragment fragment, Lazy tracker) {
        fragment.tracker = tracker;
    }
}
