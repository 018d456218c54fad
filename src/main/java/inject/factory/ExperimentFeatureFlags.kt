/*
 * Implements FeatureFlags by handing each flag to an Experiment, which asks the shared
 * FeatureFlagProvider whether that experiment's key resolves to its expected value. Most
 * experiments arrive through the constructor, but three are built here from the same provider, so
 * every flag reads from one source. Each getter queries the provider again on every access, and
 * nothing is cached here, so a flag can read differently between two calls once the provider's
 * values change. haveFlagsSynced reports the provider's readiness directly, and callers can check
 * it next to the other flags.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class ExperimentFeatureFlags (
    private val mixpanelTester : FeatureFlagProvider,
    private val showReleaseAndTotalListensExperiment : ShowReleaseAndTotalListensExperiment,
    private val showListeningNowBadgesExperiment: ShowListeningNowBadgesExperiment,
    private val hallowAIExperiment: HallowAiExperiment,
    private val illoPurchaseFlowExperiment: IlloPurchaseFlowExperiment,
    private val intentionPromptExperiment: IntentionPromptExperiment,
    private val intentionSelectorExperiment: IntentionSelectorExperiment,
    private val longboardingExperiment: LongboardingExperiment,
    private val parishOnboardingExperiment: ParishOnboardingExperiment,
    private val playerPrayerRequestToastExperiment: PlayerPrayerRequestToastExperiment,
    private val routineAlarmsExperiment: RoutineAlarmsExperiment,
    private val subNegativeOptionRuleExperiment: SubNegativeOptionRuleExperiment,
    private val viewedSectionEventsExperiment: ViewedSectionEventsExperiment,
    private val webSubscriptionExperiment: WebSubscriptionExperiment,
    private val followContentExperiment: FollowContentExperiment,
    private val heliumExperiment: HeliumExperiment,
    private val readButtonOnPrayerDetailsExperiment: ReadButtonOnPrayerDetailsExperiment
) : FeatureFlags {
    /**
     * Comes straight from the provider rather than from an Experiment, so it has no key or
     * expected value of its own.
     */
    override val haveFlagsSynced: Boolean
        get() = mixpanelTester.areFlagsReady()

    /**
     * This getter, like every flag getter below, has no backing field: each read goes through
     * Experiment.isEnabled to the provider's resolveFeature call.
     */
    override val longboardingEnabled: Boolean
        get() = longboardingExperiment.isEnabled

    override val showReleaseAndTotalListensEnabled: Boolean
        get() = showReleaseAndTotalListensExperiment.isEnabled

    override val illoPurchaseFlowEnabled: Boolean
        get() = illoPurchaseFlowExperiment.isEnabled

    override val intentionPromptEnabled: Boolean
        get() = intentionPromptExperiment.isEnabled

    override val hallowAiEnabled: Boolean
        get() = hallowAIExperiment.isEnabled

    override val webSubscriptionEnabled: Boolean
        get() = webSubscriptionExperiment.isEnabled

    override val followContentEnabled: Boolean
        get() = followContentExperiment.isEnabled

    override val playerPrayerRequestToastEnabled: Boolean
        get() = playerPrayerRequestToastExperiment.isEnabled

    override val routineAlarmsEnabled: Boolean
        get() = routineAlarmsExperiment.isEnabled

    override val viewedSectionEventsEnabled: Boolean
        get() = viewedSectionEventsExperiment.isEnabled

    override val readButtonOnPrayerDetailsEnabled: Boolean
        get() = readButtonOnPrayerDetailsExperiment.isEnabled

    override val intentionSelectorEnabled: Boolean
        get() = intentionSelectorExperiment.isEnabled

    override val parishOnboardingEnabled: Boolean
        get() = parishOnboardingExperiment.isEnabled

    override val showListeningNowBadgesEnabled: Boolean
        get() = showListeningNowBadgesExperiment.isEnabled

    override val heliumEnabled: Boolean
        get() = heliumExperiment.isEnabled

    override val subNegativeOptionRuleEnabled: Boolean
        get() = subNegativeOptionRuleExperiment.isEnabled

    /**
     * These three are built from the same provider rather than passed in. To change them in a
     * test, supply a different provider or use a separate FeatureFlags implementation.
     */
    private val notificationReminderExperiment = NotificationReminderExperiment(mixpanelTester)
    private val intentionBackgroundColorExperiment = IntentionBackgroundColorExperiment(mixpanelTester)
    private val shareToCommunitiesExperiment = ShareToCommunitiesExperiment(mixpanelTester)

    /**
     * Reads the privately built experiment above. Its field is set during construction, before any
     * caller can reach this getter.
     */
    override val notificationReminderEnabled: Boolean
        get() = notificationReminderExperiment.isEnabled

    override val intentionBackgroundColorEnabled: Boolean
        get() = intentionBackgroundColorExperiment.isEnabled

    override val shareToCommunitiesEnabled: Boolean
        get() = shareToCommunitiesExperiment.isEnabled
}
