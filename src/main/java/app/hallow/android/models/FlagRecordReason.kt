/*
 * Lists reasons for flagging a record, with Gson names for JSON and two string resource lookups
 * per reason. Both when expressions cover every constant without an else branch, so a new constant
 * needs a branch in each or compilation fails.
 */
package app.hallow.android.models

import app.hallow.android.R
import com.google.gson.annotations.SerializedName

enum class FlagRecordReason {
    @SerializedName("harmful_behavior")
    HARMFUL_BEHAVIOR,
    @SerializedName("deceptive_content")
    DECEPTIVE_CONTENT,
    @SerializedName("mental_health_and_safety")
    MENTAL_HEALTH_AND_SAFETY,
    @SerializedName("inappropriate_content")
    INAPPROPRIATE_CONTENT,
    @SerializedName("something_else")
    SOMETHING_ELSE;

    /**
     * Returns a resource id, not text, so it must be resolved through a Context, for example with
     * getString.
     */
    fun getBodyTextRes(): Int {
        return when (this) {
            HARMFUL_BEHAVIOR -> R.string.community_flag_harmful_behavior_subtitle
            DECEPTIVE_CONTENT -> R.string.community_flag_deceptive_content_subtitle
            MENTAL_HEALTH_AND_SAFETY -> R.string.community_flag_mental_health_subtitle
            INAPPROPRIATE_CONTENT -> R.string.community_flag_inappropriate_content_subtitle
            SOMETHING_ELSE -> R.string.community_flag_something_else_subtitle
        }
    }

    /**
     * Title counterpart of getBodyTextRes. Both return R.string ids for the same constant.
     */
    fun getTitleTextRes(): Int {
        return when (this) {
            HARMFUL_BEHAVIOR -> R.string.community_flag_harmful_behavior
            DECEPTIVE_CONTENT -> R.string.community_flag_deceptive_content
            MENTAL_HEALTH_AND_SAFETY -> R.string.community_flag_mental_health
            INAPPROPRIATE_CONTENT -> R.string.community_flag_inappropriate_content
            SOMETHING_ELSE -> R.string.community_flag_something_else
        }
    }
}
