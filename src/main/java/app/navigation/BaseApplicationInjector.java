package app.navigation;

import app.hallow.android.api.BaseApiUrlOverrideProvider;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.BaseApplication;
import app.hallow.android.utilities.AnalyticsTraits;
import app.hallow.android.utilities.AppForegroundTracker;
import app.hallow.android.utilities.InAppMessageDelegate;
import app.hallow.android.utilities.MixpanelProvider;

import dagger.Lazy;

/**
 * Each setter writes the BaseApplication field it is named after. Values are stored as given, with
 * no null check, and a later call replaces
 * the earlier value.
 */
public abstract class BaseApplicationInjector {
    public static void setAnalyticsTraits(BaseApplication application, AnalyticsTraits analyticsTraits) {
        application.analyticsTraits = analyticsTraits;
    }

    public static void setAppForegroundTracker(BaseApplication application, AppForegroundTracker appForegroundTracker) {
        application.appForegroundTracker = appForegroundTracker;
    }

    public static void setApiUrlOverrideProvider(BaseApplication application, BaseApiUrlOverrideProvider provider) {
        application.baseApiUrlOverrideProvider = provider;
    }

    public static void setMixpanelProvider(BaseApplication application, MixpanelProvider mixpanelProvider) {
        application.mixpanelProvider = mixpanelProvider;
    }

    public static void setParcelvoyWrapper(BaseApplication application, InAppMessageDelegate parcelvoyWrapper) {
        application.parcelvoyWrapper = parcelvoyWrapper;
    }

    public static void setSettingsRepository(BaseApplication application, SessionStore settingsRepository) {
        application.settingsRepository = settingsRepository;
    }

    /**
     * This setter and setWorkerFactory both take Lazy. Swapping the arguments at a call site
     * still compiles but fills tracker and workerFactory the wrong way round.
     */
    public static void setTracker(BaseApplication application, Lazy tracker) {
        application.tracker = tracker;
    }

    public static void setWorkerFactory(BaseApplication application, Lazy workerFactory) {
        application.workerFactory = workerFactory;
    }
}
