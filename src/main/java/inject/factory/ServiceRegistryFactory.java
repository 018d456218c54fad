package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

/**
 * All seventeen providers share the type y30.k_2, so the compiler cannot tell them apart. Only
 * their position in the argument list decides which field each one fills.
 */
public final class ServiceRegistryFactory implements y30.e_2 {
    private final y30.k_2 featureFlagProvider;
    private final y30.k_2 playerPrayerRequestToastProvider;
    private final y30.k_2 routineAlarmsProvider;
    private final y30.k_2 subNegativeOptionRuleProvider;
    private final y30.k_2 viewedSectionEventsProvider;
    private final y30.k_2 webSubscriptionProvider;
    private final y30.k_2 followContentProvider;
    private final y30.k_2 heliumProvider;
    private final y30.k_2 readButtonOnPrayerDetailsProvider;
    private final y30.k_2 showReleaseAndTotalListensProvider;
    private final y30.k_2 showListeningNowBadgesProvider;
    private final y30.k_2 aiProvider;
    private final y30.k_2 illoPurchaseFlowProvider;
    private final y30.k_2 intentionPromptProvider;
    private final y30.k_2 intentionSelectorProvider;
    private final y30.k_2 longboardingProvider;
    private final y30.k_2 parishOnboardingProvider;

    /**
     * Parameters arrive in a different order from the field declarations, with the five starting
     * at playerPrayerRequestToastProvider coming later. Each parameter is matched to its field by
     * name, so reordering the declarations is harmless. Reordering the parameters here or in
     * create compiles cleanly but wires providers to the wrong fields.
     */
    private ServiceRegistryFactory(y30.k_2 featureFlagProvider, y30.k_2 showReleaseAndTotalListensProvider, y30.k_2 showListeningNowBadgesProvider, y30.k_2 aiProvider, y30.k_2 illoPurchaseFlowProvider, y30.k_2 intentionPromptProvider, y30.k_2 intentionSelectorProvider, y30.k_2 longboardingProvider, y30.k_2 parishOnboardingProvider, y30.k_2 playerPrayerRequestToastProvider, y30.k_2 routineAlarmsProvider, y30.k_2 subNegativeOptionRuleProvider, y30.k_2 viewedSectionEventsProvider, y30.k_2 webSubscriptionProvider, y30.k_2 followContentProvider, y30.k_2 heliumProvider, y30.k_2 readButtonOnPrayerDetailsProvider) {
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
     * The argument order must match the constructor exactly. Because every argument has the same
     * type, a swap still compiles.
     */
    public static ServiceRegistryFactory create(y30.k_2 featureFlagProvider, y30.k_2 showReleaseAndTotalListensProvider, y30.k_2 showListeningNowBadgesProvider, y30.k_2 aiProvider, y30.k_2 illoPurchaseFlowProvider, y30.k_2 intentionPromptProvider, y30.k_2 intentionSelectorProvider, y30.k_2 longboardingProvider, y30.k_2 parishOnboardingProvider, y30.k_2 playerPrayerRequestToastProvider, y30.k_2 routineAlarmsProvider, y30.k_2 subNegativeOptionRuleProvider, y30.k_2 viewedSectionEventsProvider, y30.k_2 webSubscriptionProvider, y30.k_2 followContentProvider, y30.k_2 heliumProvider, y30.k_2 readButtonOnPrayerDetailsProvider) {
        return new ServiceRegistryFactory(featureFlagProvider, showReleaseAndTotalListensProvider, showListeningNowBadgesProvider, aiProvider, illoPurchaseFlowProvider, intentionPromptProvider, intentionSelectorProvider, longboardingProvider, parishOnboardingProvider, playerPrayerRequestToastProvider, routineAlarmsProvider, subNegativeOptionRuleProvider, viewedSectionEventsProvider, webSubscriptionProvider, followContentProvider, heliumProvider, readButtonOnPrayerDetailsProvider);
    }

    /**
     * The argument order here must match the ExperimentFeatureFlags constructor. Unlike create,
     * each experiment has its own type, so a mismatch fails to compile.
     */
    public static ExperimentFeatureFlags newInstance(FeatureFlagProvider featureFlagProvider, ShowReleaseAndTotalListensExperiment showReleaseAndTotalListensExperiment, ShowListeningNowBadgesExperiment showListeningNowBadgesExperiment, AiExperiment aiExperiment, IlloPurchaseFlowExperiment illoPurchaseFlowExperiment, IntentionPromptExperiment intentionPromptExperiment, IntentionSelectorExperiment intentionSelectorExperiment, LongboardingExperiment longboardingExperiment, ParishOnboardingExperiment parishOnboardingExperiment, PlayerPrayerRequestToastExperiment playerPrayerRequestToastExperiment, RoutineAlarmsExperiment routineAlarmsExperiment, SubNegativeOptionRuleExperiment subNegativeOptionRuleExperiment, ViewedSectionEventsExperiment viewedSectionEventsExperiment, WebSubscriptionExperiment webSubscriptionExperiment, FollowContentExperiment followContentExperiment, HeliumExperiment heliumExperiment, ReadButtonOnPrayerDetailsExperiment readButtonOnPrayerDetailsExperiment) {
        return new ExperimentFeatureFlags(featureFlagProvider, showReleaseAndTotalListensExperiment, showListeningNowBadgesExperiment, aiExperiment, illoPurchaseFlowExperiment, intentionPromptExperiment, intentionSelectorExperiment, longboardingExperiment, parishOnboardingExperiment, playerPrayerRequestToastExperiment, routineAlarmsExperiment, subNegativeOptionRuleExperiment, viewedSectionEventsExperiment, webSubscriptionExperiment, followContentExperiment, heliumExperiment, readButtonOnPrayerDetailsExperiment);
    }

    @Override
    public ExperimentFeatureFlags get() {
        // Each call asks all seventeen providers again, left to right, and builds a new
        // ExperimentFeatureFlags. If two providers were swapped in the constructor, the casts here
        // would throw ClassCastException at the first get call rather than failing at compile
        // time.
        return newInstance((FeatureFlagProvider) this.featureFlagProvider.get(), (ShowReleaseAndTotalListensExperiment) this.showReleaseAndTotalListensProvider.get(), (ShowListeningNowBadgesExperiment) this.showListeningNowBadgesProvider.get(), (AiExperiment) this.aiProvider.get(), (IlloPurchaseFlowExperiment) this.illoPurchaseFlowProvider.get(), (IntentionPromptExperiment) this.intentionPromptProvider.get(), (IntentionSelectorExperiment) this.intentionSelectorProvider.get(), (LongboardingExperiment) this.longboardingProvider.get(), (ParishOnboardingExperiment) this.parishOnboardingProvider.get(), (PlayerPrayerRequestToastExperiment) this.playerPrayerRequestToastProvider.get(), (RoutineAlarmsExperiment) this.routineAlarmsProvider.get(), (SubNegativeOptionRuleExperiment) this.subNegativeOptionRuleProvider.get(), (ViewedSectionEventsExperiment) this.viewedSectionEventsProvider.get(), (WebSubscriptionExperiment) this.webSubscriptionProvider.get(), (FollowContentExperiment) this.followContentProvider.get(), (HeliumExperiment) this.heliumProvider.get(), (ReadButtonOnPrayerDetailsExperiment) this.readButtonOnPrayerDetailsProvider.get());
    }
}
