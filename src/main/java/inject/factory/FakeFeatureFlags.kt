/*
 * Implements FeatureFlags with every flag fixed at construction and defaulting to false, so code
 * can run without a FeatureFlagProvider. As a data class it supports copy(...) to switch on single
 * flags, and instances with equal values compare equal. Unlike ExperimentFeatureFlags, its values
 * never change once built.
 */
package inject.factory

data class FakeFeatureFlags(
    override val haveFlagsSynced: Boolean = false,
    override val showListeningNowBadgesEnabled: Boolean = false,
    override val hallowAiEnabled: Boolean = false,
    override val showReleaseAndTotalListensEnabled: Boolean = false,
    override val illoPurchaseFlowEnabled: Boolean = false,
    override val intentionPromptEnabled: Boolean = false,
    override val intentionSelectorEnabled: Boolean = false,
    override val longboardingEnabled: Boolean = false,
    override val parishOnboardingEnabled: Boolean = false,
    override val playerPrayerRequestToastEnabled: Boolean = false,
    override val routineAlarmsEnabled: Boolean = false,
    override val subNegativeOptionRuleEnabled: Boolean = false,
    override val viewedSectionEventsEnabled: Boolean = false,
    override val webSubscriptionEnabled: Boolean = false,
    override val followContentEnabled: Boolean = false,
    override val heliumEnabled: Boolean = false,
    override val readButtonOnPrayerDetailsEnabled: Boolean = false,
    override val notificationReminderEnabled: Boolean = false,
    override val intentionBackgroundColorEnabled: Boolean = false,
    override val shareToCommunitiesEnabled: Boolean = false
) : FeatureFlags
