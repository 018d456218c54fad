package app.navigation;

import android.app.Application;

import app.hallow.android.deeplink.Router;
import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.subscription.SubscriptionFlow;
import app.hallow.android.utilities.FeatureFlagProvider;
import app.hallow.android.utilities.EventTracker;
import app.hallow.android.utilities.UserPolicyStateHolder;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positional provider factory for NavigationViewModel. Provider N feeds parameter N of
 * newServices, whatever the field is called. For example, provider0 → UserRepository and
 * provider13 → UserPolicyStateHolder.
 */
public final class ServiceFactory implements Factory {
    private final Provider sessionProvider;
    private final Provider profileProvider;
    private final Provider tokenProvider;
    private final Provider authRepositoryProvider;
    private final Provider routerProvider;
    private final Provider scopeProvider;
    private final Provider userProvider;
    private final Provider queryProvider;
    private final Provider userRepositoryProvider;
    private final Provider applicationProvider;
    private final Provider subscriptionProvider;
    private final Provider billingProvider;
    private final Provider preferencesProvider;
    private final Provider logProvider;

    /**
     * Keep this argument order in step with get(). A misplaced provider fails with
     * ClassCastException only when get() runs.
     */
    private ServiceFactory(Provider provider0, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
        this.sessionProvider = provider0;
        this.profileProvider = provider1;
        this.tokenProvider = provider2;
        this.authRepositoryProvider = provider3;
        this.routerProvider = provider4;
        this.scopeProvider = provider5;
        this.userProvider = provider6;
        this.queryProvider = provider7;
        this.userRepositoryProvider = provider8;
        this.applicationProvider = provider9;
        this.subscriptionProvider = provider10;
        this.billingProvider = provider11;
        this.preferencesProvider = provider12;
        this.logProvider = provider13;
    }

    public static ServiceFactory create(Provider provider0, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
        return new ServiceFactory(provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * The a_2 parameter is the one argument that does not come from a direct provider get() and
     * cast.
     */
    public static NavigationViewModel newServices(UserRepository userRepository, SubscriptionRepository subscriptionRepository, CollectionRepository collectionRepository, AuthRepository authRepository, Router router, Lazy analyticsTracker, EventTracker segmentAnalyticsTracker, DataSyncer dataSyncer, SessionStore settingsRepository, Application application, SettingsStore settingsStore, SubscriptionFlow subscriptionFlow, FeatureFlagProvider featureFlagProvider, UserPolicyStateHolder userPolicyStateHolder) {
        return new NavigationViewModel(userRepository, subscriptionRepository, collectionRepository, authRepository, router, analyticsTracker, segmentAnalyticsTracker, dataSyncer, settingsRepository, application, settingsStore, subscriptionFlow, featureFlagProvider, userPolicyStateHolder);
    }

    @Override
    public NavigationViewModel get() {
        // scopeProvider, the sixth provider, is wrapped with d_2.b instead of being resolved and
        // cast like the other providers. A new NavigationViewModel is built on each call.
        return newServices((UserRepository) sessionProvider.get(), (SubscriptionRepository) profileProvider.get(), (CollectionRepository) tokenProvider.get(), (AuthRepository) authRepositoryProvider.get(), (Router) routerProvider.get(), DoubleCheck.lazy(scopeProvider), (EventTracker) userProvider.get(), (DataSyncer) queryProvider.get(), (SessionStore) userRepositoryProvider.get(), (Application) applicationProvider.get(), (SettingsStore) subscriptionProvider.get(), (SubscriptionFlow) billingProvider.get(), (FeatureFlagProvider) preferencesProvider.get(), (UserPolicyStateHolder) logProvider.get());
    }
}
