package app.navigation;

import android.app.Application;

import app.hallow.android.deeplink.Router;
import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.subscription.SubscriptionFlow;
import app.hallow.android.utilities.FeatureFlagProvider;
import app.hallow.android.utilities.SegmentAnalyticsTracker;
import app.hallow.android.utilities.UserPolicyStateHolder;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Positional provider factory for NavigationViewModel. Provider N feeds parameter N of
 * newServices, whatever the field is called. For example, provider0 → UserRepository and
 * provider13 → UserPolicyStateHolder.
 */
public final class ServiceFactory implements e_2 {
    private final k_2 sessionProvider;
    private final k_2 profileProvider;
    private final k_2 tokenProvider;
    private final k_2 authRepositoryProvider;
    private final k_2 routerProvider;
    private final k_2 scopeProvider;
    private final k_2 userProvider;
    private final k_2 queryProvider;
    private final k_2 userRepositoryProvider;
    private final k_2 applicationProvider;
    private final k_2 subscriptionProvider;
    private final k_2 billingProvider;
    private final k_2 preferencesProvider;
    private final k_2 logProvider;

    /**
     * Keep this argument order in step with get(). A misplaced provider fails with
     * ClassCastException only when get() runs.
     */
    private ServiceFactory(k_2 provider0, k_2 provider1, k_2 provider2, k_2 provider3, k_2 provider4, k_2 provider5, k_2 provider6, k_2 provider7, k_2 provider8, k_2 provider9, k_2 provider10, k_2 provider11, k_2 provider12, k_2 provider13) {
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

    public static ServiceFactory create(k_2 provider0, k_2 provider1, k_2 provider2, k_2 provider3, k_2 provider4, k_2 provider5, k_2 provider6, k_2 provider7, k_2 provider8, k_2 provider9, k_2 provider10, k_2 provider11, k_2 provider12, k_2 provider13) {
        return new ServiceFactory(provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * The a_2 parameter is the one argument that does not come from a direct provider get() and
     * cast.
     */
    public static NavigationViewModel newServices(UserRepository userRepository, SubscriptionRepository subscriptionRepository, CollectionRepository collectionRepository, AuthRepository authRepository, Router router, a_2 analyticsTracker, SegmentAnalyticsTracker segmentAnalyticsTracker, DataSyncer dataSyncer, SettingsRepository settingsRepository, Application application, SettingsStore settingsStore, SubscriptionFlow subscriptionFlow, FeatureFlagProvider featureFlagProvider, UserPolicyStateHolder userPolicyStateHolder) {
        return new NavigationViewModel(userRepository, subscriptionRepository, collectionRepository, authRepository, router, analyticsTracker, segmentAnalyticsTracker, dataSyncer, settingsRepository, application, settingsStore, subscriptionFlow, featureFlagProvider, userPolicyStateHolder);
    }

    @Override
    public NavigationViewModel get() {
        // scopeProvider, the sixth provider, is wrapped with d_2.b instead of being resolved and
        // cast like the other providers. A new NavigationViewModel is built on each call.
        return newServices((UserRepository) sessionProvider.get(), (SubscriptionRepository) profileProvider.get(), (CollectionRepository) tokenProvider.get(), (AuthRepository) authRepositoryProvider.get(), (Router) routerProvider.get(), d_2.b(scopeProvider), (SegmentAnalyticsTracker) userProvider.get(), (DataSyncer) queryProvider.get(), (SettingsRepository) userRepositoryProvider.get(), (Application) applicationProvider.get(), (SettingsStore) subscriptionProvider.get(), (SubscriptionFlow) billingProvider.get(), (FeatureFlagProvider) preferencesProvider.get(), (UserPolicyStateHolder) logProvider.get());
    }
}
