package app.hallow.android.models

import com.google.gson.annotations.SerializedName

/**
 * Parcels store the constant name, not the annotation string, so renaming a constant breaks
 * valueOf on older parcels. The two names can differ: GIFT is tracked as "gift" but annotated
 * "gift_hallow".
 */
enum class LansaVexType {
    @SerializedName("signup")
    SIGNUP,

    @SerializedName("summary")
    SUMMARY,

    @SerializedName("rating")
    RATING,

    @SerializedName("subscription")
    SUBSCRIPTION,

    @SerializedName("default")
    DEFAULT,

    @SerializedName("prayer_goal_met")
    PRAYER_GOAL_MET,

    @SerializedName("streak")
    STREAK,

    @SerializedName("highlights")
    HIGHLIGHTS,

    @SerializedName("reflection")
    REFLECTION,

    @SerializedName("for_you")
    FOR_YOU,

    @SerializedName("intentions")
    INTENTIONS,

    @SerializedName("metered_trial_countdown")
    METERED_TRIAL_COUNTDOWN,

    @SerializedName("metered_trial_expiration")
    METERED_TRIAL_EXPIRATION,

    @SerializedName("auto_trial_v2_expiration")
    AUTO_TRIAL_EXPIRATION,

    @SerializedName("giving_campaign")
    GIVING_CAMPAIGN,

    @SerializedName("gift_hallow")
    GIFT
}
