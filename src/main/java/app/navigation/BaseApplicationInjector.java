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
 * Each setter writes a single BaseApplication field. The method name does not say which field, so
 * read the assignment. Values are stored as given, with no null check, and a later call replaces
 * the earlier value.
 */
public abstract class BaseApplicationInjector {
    public static void setImageLoader(BaseApplication application, AnalyticsTraits analyticsTraits) {
        application.analyticsTraits = analyticsTraits;
    }

    public static void setSharedPreferences(BaseApplication application, AppForegroundTracker appForegroundTracker) {
        application.appForegroundTracker = appForegroundTracker;
    }

    public static void setApiUrlOverrideProvider(BaseApplication application, BaseApiUrlOverrideProvider provider) {
        application.baseApiUrlOverrideProvider = provider;
    }

    public static void setCrashReporter(BaseApplication application, MixpanelProvider mixpanelProvider) {
        application.mixpanelProvider = mixpanelProvider;
    }

    public static void setAppLogger(BaseApplication application, InAppMessageDelegate parcelvoyWrapper) {
        application.parcelvoyWrapper = parcelvoyWrapper;
    }

    public static void setUserRepository(BaseApplication application, SessionStore settingsRepository) {
        application.settingsRepository = settingsRepository;
    }

    /**
     * This setter and setFragmentInjector both take a_2. Swapping the arguments at a call site
     * still compiles but fills tracker and workerFactory the wrong way round.
     */
    public static void setActivityInjector(BaseApplication application, Lazy tracker) {
        application.tracker = tracker;
    }

    public static void setFragmentInjector(BaseApplication application, Lazy workerFactory) {
        application.workerFactory = workerFactory;
    }
}
