/*
 * Six static setters give BaseActivity its dependencies, all taken as concrete values rather than
 * Lazy, so each one must already be built when its setter runs. Only the parameter types, not the
 * names, decide what the compiler accepts.
 */
package app.navigation;

import androidx.lifecycle.ViewModelStore;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.BaseActivity;
import app.hallow.android.utilities.FeatureFlagProvider;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import di2.DefaultSettings;
import di2.ViewModelFactory;

/**
 * Each setter writes exactly one BaseActivity field, the one it is named after, and nothing else.
 * Nothing checks for null, and a repeat call overwrites.
 */
public abstract class SceneInjector {
    public static void setAppViewModelStore(BaseActivity activity, ViewModelStore appViewModelStore) {
        activity.appViewModelStore = appViewModelStore;
    }

    /**
     * The field mixpanelTester holds a FeatureFlagProvider, so any FeatureFlagProvider is accepted
     * here.
     */
    public static void setMixpanelTester(BaseActivity activity, FeatureFlagProvider mixpanelTester) {
        activity.mixpanelTester = mixpanelTester;
    }

    public static void setProviderFactory(BaseActivity activity, ViewModelFactory providerFactory) {
        activity.providerFactory = providerFactory;
    }

    /**
     * sessionManager is typed DefaultSettings, while settingsRepository below is a SessionStore,
     * so the two setters cannot take each other's argument.
     */
    public static void setSessionManager(BaseActivity activity, DefaultSettings sessionManager) {
        activity.sessionManager = sessionManager;
    }

    public static void setSettingsRepository(BaseActivity activity, SessionStore settingsRepository) {
        activity.settingsRepository = settingsRepository;
    }

    /**
     * Takes a SegmentAnalyticsTracker, a different type from the EventTracker that
     * RouterActivityInjector.setTracker accepts.
     */
    public static void setTracker(BaseActivity activity, SegmentAnalyticsTracker tracker) {
        activity.tracker = tracker;
    }
}
