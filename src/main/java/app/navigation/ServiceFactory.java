/*
 * Builds a NavigationViewModel from fourteen providers. create only stores them. get resolves
 * thirteen of them at once, casting each to its parameter type, wraps the analytics tracker
 * provider in a Lazy, and passes everything in order to newServices, which calls the
 * NavigationViewModel constructor. One input is a DataSyncer, the type that RepositoryFactory
 * builds.
 */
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
 * newServices and is named after the value it yields.
 */
public final class ServiceFactory implements Factory {
    /**
     * These fourteen fields follow the parameter order of the constructor, create and newServices.
     * Because the providers are raw, passing them to create in the wrong order still compiles, and
     * the mismatch shows up only as a ClassCastException from a cast in get.
     */
    private final Provider userRepositoryProvider;
    private final Provider subscriptionRepositoryProvider;
    private final Provider collectionRepositoryProvider;
    private final Provider authRepositoryProvider;
    private final Provider routerProvider;
    /**
     * analyticsTrackerProvider and trackerProvider are separate: the first feeds the sixth
     * argument, which is a Lazy, and the second feeds the seventh, an EventTracker.
     */
    private final Provider analyticsTrackerProvider;
    private final Provider trackerProvider;
    private final Provider dataSyncerProvider;
    private final Provider settingsRepositoryProvider;
    private final Provider applicationProvider;
    private final Provider settingsStoreProvider;
    private final Provider subscriptionFlowProvider;
    private final Provider featureFlagProviderProvider;
    private final Provider userPolicyStateHolderProvider;

    /**
     * Private, so instances come from create. Providers are stored as given with no null check, so
     * a null provider among those resolved directly fails with NullPointerException only when get
     * runs.
     */
    private ServiceFactory(Provider userRepositoryProvider, Provider subscriptionRepositoryProvider, Provider collectionRepositoryProvider, Provider authRepositoryProvider, Provider routerProvider, Provider analyticsTrackerProvider, Provider trackerProvider, Provider dataSyncerProvider, Provider settingsRepositoryProvider, Provider applicationProvider, Provider settingsStoreProvider, Provider subscriptionFlowProvider, Provider featureFlagProviderProvider, Provider userPolicyStateHolderProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.collectionRepositoryProvider = collectionRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.routerProvider = routerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.trackerProvider = trackerProvider;
        this.dataSyncerProvider = dataSyncerProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.subscriptionFlowProvider = subscriptionFlowProvider;
        this.featureFlagProviderProvider = featureFlagProviderProvider;
        this.userPolicyStateHolderProvider = userPolicyStateHolderProvider;
    }

    /**
     * Stores the providers without calling any of them, so all dependency construction waits until
     * get.
     */
    public static ServiceFactory create(Provider userRepositoryProvider, Provider subscriptionRepositoryProvider, Provider collectionRepositoryProvider, Provider authRepositoryProvider, Provider routerProvider, Provider analyticsTrackerProvider, Provider trackerProvider, Provider dataSyncerProvider, Provider settingsRepositoryProvider, Provider applicationProvider, Provider settingsStoreProvider, Provider subscriptionFlowProvider, Provider featureFlagProviderProvider, Provider userPolicyStateHolderProvider) {
        return new ServiceFactory(userRepositoryProvider, subscriptionRepositoryProvider, collectionRepositoryProvider, authRepositoryProvider, routerProvider, analyticsTrackerProvider, trackerProvider, dataSyncerProvider, settingsRepositoryProvider, applicationProvider, settingsStoreProvider, subscriptionFlowProvider, featureFlagProviderProvider, userPolicyStateHolderProvider);
    }

    /**
     * The Lazy parameter is the one argument that does not come from a direct provider get() and
     * cast.
     */
    public static NavigationViewModel newServices(UserRepository userRepository, SubscriptionRepository subscriptionRepository, CollectionRepository collectionRepository, AuthRepository authRepository, Router router, Lazy analyticsTracker, EventTracker segmentAnalyticsTracker, DataSyncer dataSyncer, SessionStore settingsRepository, Application application, SettingsStore settingsStore, SubscriptionFlow subscriptionFlow, FeatureFlagProvider featureFlagProvider, UserPolicyStateHolder userPolicyStateHolder) {
        // Arguments reach the constructor in the order they arrive. The sixth stays a Lazy, so the
        // view model decides when, and whether, the tracker is resolved.
        return new NavigationViewModel(userRepository, subscriptionRepository, collectionRepository, authRepository, router, analyticsTracker, segmentAnalyticsTracker, dataSyncer, settingsRepository, application, settingsStore, subscriptionFlow, featureFlagProvider, userPolicyStateHolder);
    }

    /**
     * The Lazy from DoubleCheck.lazy calls analyticsTrackerProvider at most once, on its first
     * get, and returns that same instance afterwards. Each call here makes a fresh Lazy, so that
     * caching holds per view model. The other thirteen providers run left to right. If, say,
     * settingsStoreProvider (the eleventh) throws, ten providers have already run, the Lazy
     * already made is discarded and no view model is built.
     */
    @Override
    public NavigationViewModel get() {
        // analyticsTrackerProvider, the sixth provider, is wrapped with DoubleCheck.lazy instead of being resolved and
        // cast like the other providers. A new NavigationViewModel is built on each call.
        return newServices((UserRepository) userRepositoryProvider.get(), (SubscriptionRepository) subscriptionRepositoryProvider.get(), (CollectionRepository) collectionRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (Router) routerProvider.get(), DoubleCheck.lazy(analyticsTrackerProvider), (EventTracker) trackerProvider.get(), (DataSyncer) dataSyncerProvider.get(), (SessionStore) settingsRepositoryProvider.get(), (Application) applicationProvider.get(), (SettingsStore) settingsStoreProvider.get(), (SubscriptionFlow) subscriptionFlowProvider.get(), (FeatureFlagProvider) featureFlagProviderProvider.get(), (UserPolicyStateHolder) userPolicyStateHolderProvider.get());
    }
}
