/*
 * Holds the configurator's settings as one immutable value, and copy returns a new state with only
 * the named fields replaced.
 */
package app.lansavex

/**
 * With no arguments, the header is CELEBRATION, every Boolean is off except pinRecommendation,
 * which starts true, and communityReflectedCount is 0.
 */
data class LansaVexV4ConfiguratorScreenState(
    val headerBlockType: HeaderBlockType = HeaderBlockType.CELEBRATION,
    val contentBlock: Boolean = false,
    val celebrationBlock: Boolean = false,
    val signUp: Boolean = false,
    val subscription: Boolean = false,

    val campaignOrganizer: Boolean = false,
    val campaignParticipant: Boolean = false,
    val givingCampaign: Boolean = false,
    val givingCampaignDonated: Boolean = false,

    val addToRoutine: Boolean = false,

    val routineAutoAdded: Boolean = false,

    val communityReflectedCount: Int = 0,

    val includeFirstPrayerMilestone: Boolean = false,
    val include15MinutesMilestone: Boolean = false,
    val includeChallengeMilestone: Boolean = false,

    val bookLink: Boolean = false,
    val recommendationBlock: Boolean = false,
    val pinRecommendation: Boolean = true,
)
