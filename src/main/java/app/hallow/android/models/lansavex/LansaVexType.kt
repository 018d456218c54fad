package app.hallow.android.models.lansavex

import com.google.gson.annotations.SerializedName

/**
 * GIFT is read and written as "gift_hallow", not as its constant name. MeteredTrialLansaVexStep
 * parcels store the constant name instead.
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
    @SerializedName("giving_campaign")
    GIVING_CAMPAIGN,
    @SerializedName("gift_hallow")
    GIFT
}
