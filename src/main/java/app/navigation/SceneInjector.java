package app.navigation;

import androidx.lifecycle.ViewModelStore;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.BaseActivity;
import app.hallow.android.utilities.FeatureFlagProvider;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import di2.DefaultSettings;
import di2.ViewModelFactory;

/**
 * Each setter writes exactly one BaseActivity field and nothing else. The method name does not say
 * which field, so go by the assignment. Nothing checks for null, and a repeat call overwrites.
 */
public abstract class SceneInjector {
    public static void setViewModelFactory(BaseActivity activity, ViewModelStore appViewModelStore) {
        activity.appViewModelStore = appViewModelStore;
    }

    public static void setPreferences(BaseActivity activity, FeatureFlagProvider mixpanelTester) {
        activity.mixpanelTester = mixpanelTester;
    }

    /**
     * The ViewModelFactory stored here is what ActivityViewModelFactoryProvider later returns.
     */
    public static void setNavigator(BaseActivity activity, ViewModelFactory providerFactory) {
        activity.providerFactory = providerFactory;
    }

    public static void setAnalytics(BaseActivity activity, DefaultSettings sessionManager) {
        activity.sessionManager = sessionManager;
    }

    public static void setUserRepository(BaseActivity activity, SessionStore settingsRepository) {
        activity.settingsRepository = settingsRepository;
    }

    public static void setSessionManager(BaseActivity activity, SegmentAnalyticsTracker tracker) {
        activity.tracker = tracker;
    }
}
