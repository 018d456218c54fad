package app.navigation;

import app.player.AudioPlayerState;

import dagger.android.DispatchingAndroidInjector;

import dagger.Lazy;

/**
 * Each setter writes the BaseSceneFragment field it is named after.
 */
public abstract class FragmentInjector {
    public static void injectFragmentDependencies(BaseSceneFragment fragment, DispatchingAndroidInjector androidInjector) {
        fragment.androidInjector = androidInjector;
    }

    public static void setAudioPlayerState(BaseSceneFragment fragment, AudioPlayerState audioPlayerState) {
        fragment.audioPlayerState = audioPlayerState;
    }

    /**
     * Three setters share the Lazy type, so a mismatched call compiles silently.
     */
    public static void setAnalyticsTracker(BaseSceneFragment fragment, Lazy analyticsTracker) {
        fragment.analyticsTracker = analyticsTracker;
    }

    public static void setSubscriptionCoordinator(BaseSceneFragment fragment, Lazy subscriptionCoordinator) {
        fragment.subscriptionCoordinator = subscriptionCoordinator;
    }

    public static void setTracker(BaseSceneFragment fragment, Lazy tracker) {
        fragment.tracker = tracker;
    }
}
