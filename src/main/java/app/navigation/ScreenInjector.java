package app.navigation;

import androidx.lifecycle.ViewModelStore;

import app.hallow.android.utilities.ConnectivityChecker;

import di2.ViewModelFactory;

/**
 * One field per setter, the one it is named after. There is no null check.
 */
public abstract class ScreenInjector {
    public static void setAppViewModelStore(InjectedBaseScene scene, ViewModelStore appViewModelStore) {
        scene.appViewModelStore = appViewModelStore;
    }

    public static void setNetworkStateManager(InjectedBaseScene scene, ConnectivityChecker networkStateManager) {
        scene.networkStateManager = networkStateManager;
    }

    public static void setProviderFactory(InjectedBaseScene scene, ViewModelFactory providerFactory) {
        scene.providerFactory = providerFactory;
    }
}
