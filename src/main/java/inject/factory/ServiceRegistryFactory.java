/*
 * Assembles one ExperimentFeatureFlags from a FeatureFlagProvider and sixteen experiment objects,
 * each drawn from its own provider. create captures the seventeen providers, get resolves every
 * one of them and casts each value to its type, and newInstance passes the results in one fixed
 * order to the ExperimentFeatureFlags constructor. Nothing is cached here, so every get call
 * builds a new ExperimentFeatureFlags; whether the experiments inside it are shared depends on the
 * providers. A change to the argument order has to be made in create, the constructor, newInstance
 * and get together.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

/**
 * All seventeen providers share the type Provider, so the compiler cannot tell them apart. Only
 * their position in the argument list decides which field each one fills.
 */
public final class ServiceRegistryFactory implements dagger.internal.Factory {
    /**
     * Supplies the FeatureFlagProvider; each of the sixteen fields below supplies one experiment.
     * Field declaration order differs from constructor order and has no effect on behavior, since
     * every field is set by an explicit assignment.
     */
    private final dagger.internal.Provider featureFlagProvider;
    private final dagger.internal.Provider playerPrayerRequestToastProvider;
    private final dagger.internal.Provider routineAlarmsProvider;
    private final dagger.internal.Provider subNegativeOptionRuleProvider;
    private final dagger.internal.Provider viewedSectionEventsProvider;
    private final dagger.internal.Provider webSubscriptionProvider;
    private final dagger.internal.Provider followContentProvider;
    private final dagger.internal.Provider heliumProvider;
    private final dagger.internal.Provider readButtonOnPrayerDetailsProvider;
    private final dagger.internal.Provider showReleaseAndTotalListensProvider;
    private final dagger.internal.Provider showListeningNowBadgesProvider;
    private final dagger.internal.Provider aiProvider;
    private final dagger.internal.Provider illoPurchaseFlowProvider;
    private final dagger.internal.Provider intentionPromptProvider;
    private final dagger.internal.Provider intentionSelectorProvider;
    private final dagger.internal.Provider longboardingProvider;
    private final dagger.internal.Provider parishOnboardingProvider;

    /**
     * Fields are assigned by parameter name, not by declaration order. For example,
     * playerPrayerRequestToastProvider is the tenth parameter yet fills the second declared field.
     * Swapping two arguments at a call site would still compile and would store each provider in
     * the other's field, so later casts in get would fail or pick up the wrong experiment.
     */
    private ServiceRegistryFactory(dagger.internal.Provider featureFlagProvider, dagger.internal.Provider showReleaseAndTotalListensProvider, dagger.internal.Provider showListeningNowBadgesProvider, dagger.internal.Provider aiProvider, dagger.internal.Provider illoPurchaseFlowProvider, dagger.internal.Provider intentionPromptProvider, dagger.internal.Provider intentionSelectorProvider, dagger.internal.Provider longboardingProvider, dagger.internal.Provider parishOnboardingProvider, dagger.internal.Provider playerPrayerRequestToastProvider, dagger.internal.Provider routineAlarmsProvider, dagger.internal.Provider subNegativeOptionRuleProvider, dagger.internal.Provider viewedSectionEventsProvider, dagger.internal.Provider webSubscriptionProvider, dagger.internal.Provider followContentProvider, dagger.internal.Provider heliumProvider, dagger.internal.Provider readButtonOnPrayerDetailsProvider) {
        this.featureFlagProvider = featureFlagProvider;
        this.showReleaseAndTotalListensProvider = showReleaseAndTotalListensProvider;
        this.showListeningNowBadgesProvider = showListeningNowBadgesProvider;
        this.aiProvider = aiProvider;
        this.illoPurchaseFlowProvider = illoPurchaseFlowProvider;
        this.intentionPromptProvider = intentionPromptProvider;
        this.intentionSelectorProvider = intentionSelectorProvider;
        this.longboardingProvider = longboardingProvider;
        this.parishOnboardingProvider = parishOnboardingProvider;
        this.playerPrayerRequestToastProvider = playerPrayerRequestToastProvider;
        this.routineAlarmsProvider = routineAlarmsProvider;
        this.subNegativeOptionRuleProvider = subNegativeOptionRuleProvider;
        this.viewedSectionEventsProvider = viewedSectionEventsProvider;
        this.webSubscriptionProvider = webSubscriptionProvider;
        this.followContentProvider = followContentProvider;
        this.heliumProvider = heliumProvider;
        this.readButtonOnPrayerDetailsProvider = readButtonOnPrayerDetailsProvider;
    }

    /**
     * Forwards all seventeen providers unchanged and in the same order to the private constructor,
     * which makes this the only way to obtain the factory. Providers are only stored here, so none
     * of them is resolved until get runs.
     */
    public static ServiceRegistryFactory create(dagger.internal.Provider featureFlagProvider, dagger.internal.Provider showReleaseAndTotalListensProvider, dagger.internal.Provider showListeningNowBadgesProvider, dagger.internal.Provider aiProvider, dagger.internal.Provider illoPurchaseFlowProvider, dagger.internal.Provider intentionPromptProvider, dagger.internal.Provider intentionSelectorProvider, dagger.internal.Provider longboardingProvider, dagger.internal.Provider parishOnboardingProvider, dagger.internal.Provider playerPrayerRequestToastProvider, dagger.internal.Provider routineAlarmsProvider, dagger.internal.Provider subNegativeOptionRuleProvider, dagger.internal.Provider viewedSectionEventsProvider, dagger.internal.Provider webSubscriptionProvider, dagger.internal.Provider followContentProvider, dagger.internal.Provider heliumProvider, dagger.internal.Provider readButtonOnPrayerDetailsProvider) {
        return new ServiceRegistryFactory(featureFlagProvider, showReleaseAndTotalListensProvider, showListeningNowBadgesProvider, aiProvider, illoPurchaseFlowProvider, intentionPromptProvider, intentionSelectorProvider, longboardingProvider, parishOnboardingProvider, playerPrayerRequestToastProvider, routineAlarmsProvider, subNegativeOptionRuleProvider, viewedSectionEventsProvider, webSubscriptionProvider, followContentProvider, heliumProvider, readButtonOnPrayerDetailsProvider);
    }

    /**
     * Static and free of providers, so callers that already hold built experiments can construct
     * the flags directly. Argument k here matches argument k of create; for example, the fourth is
     * the AI experiment in both.
     */
    public static ExperimentFeatureFlags newInstance(FeatureFlagProvider featureFlagProvider, ShowReleaseAndTotalListensExperiment showReleaseAndTotalListensExperiment, ShowListeningNowBadgesExperiment showListeningNowBadgesExperiment, HallowAiExperiment aiExperiment, IlloPurchaseFlowExperiment illoPurchaseFlowExperiment, IntentionPromptExperiment intentionPromptExperiment, IntentionSelectorExperiment intentionSelectorExperiment, LongboardingExperiment longboardingExperiment, ParishOnboardingExperiment parishOnboardingExperiment, PlayerPrayerRequestToastExperiment playerPrayerRequestToastExperiment, RoutineAlarmsExperiment routineAlarmsExperiment, SubNegativeOptionRuleExperiment subNegativeOptionRuleExperiment, ViewedSectionEventsExperiment viewedSectionEventsExperiment, WebSubscriptionExperiment webSubscriptionExperiment, FollowContentExperiment followContentExperiment, HeliumExperiment heliumExperiment, ReadButtonOnPrayerDetailsExperiment readButtonOnPrayerDetailsExperiment) {
        return new ExperimentFeatureFlags(featureFlagProvider, showReleaseAndTotalListensExperiment, showListeningNowBadgesExperiment, aiExperiment, illoPurchaseFlowExperiment, intentionPromptExperiment, intentionSelectorExperiment, longboardingExperiment, parishOnboardingExperiment, playerPrayerRequestToastExperiment, routineAlarmsExperiment, subNegativeOptionRuleExperiment, viewedSectionEventsExperiment, webSubscriptionExperiment, followContentExperiment, heliumExperiment, readButtonOnPrayerDetailsExperiment);
    }

    /**
     * Java evaluates arguments left to right, so the providers are queried in order from
     * featureFlagProvider through readButtonOnPrayerDetailsProvider. If one returns a value of the
     * wrong type, its cast throws ClassCastException, the providers after it are never called and
     * no ExperimentFeatureFlags is built. For example, a wrong value from the fifth provider,
     * illoPurchaseFlowProvider, means the first four providers have already been queried and the
     * last twelve have not.
     */
    @Override
    public ExperimentFeatureFlags get() {
        return newInstance((FeatureFlagProvider) this.featureFlagProvider.get(), (ShowReleaseAndTotalListensExperiment) this.showReleaseAndTotalListensProvider.get(), (ShowListeningNowBadgesExperiment) this.showListeningNowBadgesProvider.get(), (HallowAiExperiment) this.aiProvider.get(), (IlloPurchaseFlowExperiment) this.illoPurchaseFlowProvider.get(), (IntentionPromptExperiment) this.intentionPromptProvider.get(), (IntentionSelectorExperiment) this.intentionSelectorProvider.get(), (LongboardingExperiment) this.longboardingProvider.get(), (ParishOnboardingExperiment) this.parishOnboardingProvider.get(), (PlayerPrayerRequestToastExperiment) this.playerPrayerRequestToastProvider.get(), (RoutineAlarmsExperiment) this.routineAlarmsProvider.get(), (SubNegativeOptionRuleExperiment) this.subNegativeOptionRuleProvider.get(), (ViewedSectionEventsExperiment) this.viewedSectionEventsProvider.get(), (WebSubscriptionExperiment) this.webSubscriptionProvider.get(), (FollowContentExperiment) this.followContentProvider.get(), (HeliumExperiment) this.heliumProvider.get(), (ReadButtonOnPrayerDetailsExperiment) this.readButtonOnPrayerDetailsProvider.get());
    }
}
