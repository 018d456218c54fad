package app.hallow.android.models

import Fa.c_2

/**
 * Parcels store the constant name, not the annotation string, so renaming a constant breaks
 * valueOf on older parcels. The two names can differ: GIFT is tracked as "gift" but annotated
 * "gift_hallow".
 */
enum class LansaVexType {
    @c_2("signup")
    SIGNUP,

    @c_2("summary")
    SUMMARY,

    @c_2("rating")
    RATING,

    @c_2("subscription")
    SUBSCRIPTION,

    @c_2("default")
    DEFAULT,

    @c_2("prayer_goal_met")
    PRAYER_GOAL_MET,

    @c_2("streak")
    STREAK,

    @c_2("highlights")
    HIGHLIGHTS,

    @c_2("reflection")
    REFLECTION,

    @c_2("for_you")
    FOR_YOU,

    @c_2("intentions")
    INTENTIONS,

    @c_2("metered_trial_countdown")
    METERED_TRIAL_COUNTDOWN,

    @c_2("metered_trial_expiration")
    METERED_TRIAL_EXPIRATION,

    @c_2("auto_trial_v2_expiration")
    AUTO_TRIAL_EXPIRATION,

    @c_2("giving_campaign")
    GIVING_CAMPAIGN,

    @c_2("gift_hallow")
    GIFT
}
