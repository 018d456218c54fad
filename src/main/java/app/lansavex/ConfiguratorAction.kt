/*
 * Defines the closed set of actions a configurator can send, each a data class so two actions with
 * equal payloads compare equal. Because the interface is sealed, a when over ConfiguratorAction in
 * this module can be exhaustive, and a new variant makes such when expressions fail to compile
 * until they handle it.
 */
package app.lansavex

sealed interface ConfiguratorAction {
    /**
     * Carries the header type itself instead of an enabled flag.
     */
    data class ToggleHeaderBlockType(val type: HeaderBlockType) : ConfiguratorAction
    data class SignUp(val enabled: Boolean) : ConfiguratorAction
    data class Subscription(val enabled: Boolean) : ConfiguratorAction
    data class GivingCampaign(val enabled: Boolean) : ConfiguratorAction
    data class GivingCampaignDonated(val enabled: Boolean) : ConfiguratorAction
    data class CampaignParticipant(val enabled: Boolean) : ConfiguratorAction
    data class CampaignOrganizer(val enabled: Boolean) : ConfiguratorAction
    data class AddToRoutine(val enabled: Boolean) : ConfiguratorAction
    data class RoutineAutoAdded(val enabled: Boolean) : ConfiguratorAction
    data class CelebrationBlock(val enabled: Boolean) : ConfiguratorAction
    data class ContentBlock(val enabled: Boolean) : ConfiguratorAction
    data class PinRecommendation(val enabled: Boolean) : ConfiguratorAction
    /**
     * Holds both counts as String text rather than numbers, so nothing in this type checks that
     * they parse.
     */
    data class ShowLansaVex(val streakCount: String, val reflectionCount: String): ConfiguratorAction
    data class BookLink(val enabled: Boolean) : ConfiguratorAction
    data class RecommendationBlock(val enabled: Boolean) : ConfiguratorAction

    data class IncludeFirstPrayerMilestone(val enabled: Boolean) : ConfiguratorAction
    data class Include15MinutesMilestone(val enabled: Boolean) : ConfiguratorAction
    data class IncludeChallengeMilestone(val enabled: Boolean) : ConfiguratorAction
}
