/*
 * Static setters for RouterActivity fields, each assigning its argument as given, with no null
 * check and overwriting any earlier value. Every parameter is a concrete type, so each dependency
 * must already exist when its setter is called.
 */
package app.navigation;

import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.RouterActivity;
import app.hallow.android.utilities.DeeplinkResolver;
import app.hallow.android.utilities.EventTracker;

import kotlinx.coroutines.CoroutineScope;

import inject.factory.FeatureFlags;

/**
 * Each setter writes one RouterActivity field, the one it is named after.
 */
public abstract class RouterActivityInjector {
    /**
     * Stores the CoroutineScope instance in appScope as given.
     */
    public static void setAppScope(RouterActivity activity, CoroutineScope appScope) {
        activity.appScope = appScope;
    }

    public static void setAuthRepository(RouterActivity activity, AuthRepository authRepository) {
        activity.authRepository = authRepository;
    }

    /**
     * Writes the field deferredBranchManager, whose name differs from the setter's. The parameter
     * type is DeeplinkResolver.
     */
    public static void setDeepLinkHandler(RouterActivity activity, DeeplinkResolver deferredBranchManager) {
        activity.deferredBranchManager = deferredBranchManager;
    }

    /**
     * FeatureFlags here comes from inject.factory and is a different type from the
     * FeatureFlagProvider taken by SceneInjector.
     */
    public static void setFeatureFlags(RouterActivity activity, FeatureFlags featureFlags) {
        activity.featureFlags = featureFlags;
    }

    public static void setSettingsRepository(RouterActivity activity, SessionStore settingsRepository) {
        activity.settingsRepository = settingsRepository;
    }

    /**
     * Takes a concrete EventTracker rather than a Lazy, so the tracker is already built when it is
     * stored.
     */
    public static void setTracker(RouterActivity activity, EventTracker tracker) {
        activity.tracker = tracker;
    }
}
