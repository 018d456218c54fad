/*
 * Declares only read-only Boolean properties, with no setters, so code holding this type can read
 * the flags but never change them. LocalFeatureFlags hands one implementation to the Compose
 * screens, and that implementation alone decides how each value is resolved.
 */
package inject.factory

/** The remote feature flags; [ExperimentFeatureFlags] reads them from experiments, [FakeFeatureFlags] holds fixed values. */
interface FeatureFlags {
    val haveFlagsSynced: Boolean
    val showListeningNowBadgesEnabled: Boolean
    val hallowAiEnabled: Boolean
    val showReleaseAndTotalListensEnabled: Boolean
    val illoPurchaseFlowEnabled: Boolean
    val intentionPromptEnabled: Boolean
    val intentionSelectorEnabled: Boolean
    val longboardingEnabled: Boolean
    val parishOnboardingEnabled: Boolean
    val playerPrayerRequestToastEnabled: Boolean
    val routineAlarmsEnabled: Boolean
    val subNegativeOptionRuleEnabled: Boolean
    val viewedSectionEventsEnabled: Boolean
    val webSubscriptionEnabled: Boolean
    val followContentEnabled: Boolean
    val heliumEnabled: Boolean
    val readButtonOnPrayerDetailsEnabled: Boolean
    val notificationReminderEnabled: Boolean
    val intentionBackgroundColorEnabled: Boolean
    val shareToCommunitiesEnabled: Boolean
}
