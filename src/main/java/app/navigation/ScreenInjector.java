package app.navigation;

import androidx.lifecycle.ViewModelStore;

import app.hallow.android.utilities.ConnectivityChecker;

import di2.ViewModelFactory;

/**
 * One field per setter; the method name does not name the field, so go by the assignment. There is
 * no null check.
 */
public abstract class ScreenInjector {
    public static void setViewModelFactory(InjectedBaseScene scene, ViewModelStore appViewModelStore) {
        scene.appViewModelStore = appViewModelStore;
    }

    public static void setTracker(InjectedBaseScene scene, ConnectivityChecker networkStateManager) {
        scene.networkStateManager = networkStateManager;
    }

    public static void setNavigator(InjectedBaseScene scene, ViewModelFactory providerFactory) {
        scene.providerFactory = providerFactory;
    }
}
