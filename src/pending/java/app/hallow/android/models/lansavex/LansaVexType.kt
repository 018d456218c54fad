package app.hallow.android.models.lansavex

import serialization.WireName

/**
 * GIFT is read and written as "gift_hallow", not as its constant name. MeteredTrialLansaVexStep
 * parcels store the constant name instead.
 */
enum class LansaVexType {
    @WireName("signup")
    SIGNUP,
    @WireName("summary")
    SUMMARY,
    @WireName("rating")
    RATING,
    @WireName("subscription")
    SUBSCRIPTION,
    @WireName("default")
    DEFAULT,
    @WireName("prayer_goal_met")
    PRAYER_GOAL_MET,
    @WireName("streak")
    STREAK,
    @WireName("highlights")
    HIGHLIGHTS,
    @WireName("reflection")
    REFLECTION,
    @WireName("for_you")
    FOR_YOU,
    @WireName("intentions")
    INTENTIONS,
    @WireName("metered_trial_countdown")
    METERED_TRIAL_COUNTDOWN,
    @WireName("metered_trial_expiration")
    METERED_TRIAL_EXPIRATION,
    @WireName("giving_campaign")
    GIVING_CAMPAIGN,
    @WireName("gift_hallow")
    GIFT
}
