/*
 * Lists the kinds of onboarding step and maps each one to and from strings in two spellings. The
 * lowercase wire values are used both by Gson through @SerializedName and by raw(). Parceling
 * instead writes the constant name, such as SMS_PROMPT, and reads it back with valueOf, so parcel
 * strings and JSON values cannot be used in place of each other.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class OnboardingType: Parcelable {
    @SerializedName("name") NAME,
    @SerializedName("hdyhau") HDYHAU,
    @SerializedName("subscription") SUBSCRIPTION,
    @SerializedName("single_select_text") SINGLE_SELECT_TEXT,
    @SerializedName("multi_select_text") MULTI_SELECT_TEXT,
    @SerializedName("multi_select_grid") MULTI_SELECT_GRID,
    @SerializedName("onboarding_profile_pic") ONBOARDING_PROFILE_PIC,
    @SerializedName("birthdate") BIRTHDATE,
    @SerializedName("sms_prompt") SMS_PROMPT,
    @SerializedName("primer") PRIMER,
    @SerializedName("primer_quote") PRIMER_QUOTE,
    @SerializedName("church_personalization_primer") CHURCH_PERSONALIZATION_PRIMER,
    @SerializedName("community_promo_subscription") COMMUNITY_PROMO_SUBSCRIPTION,
    @SerializedName("how_can_we_pray_for_you") HOW_CAN_WE_PRAY_FOR_YOU;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, not the serialized value, so HDYHAU is written rather than
        // hdyhau.
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingType> = Creator()

        fun raw(type: String): OnboardingType {
            return when(type) {
                "single_select_text" -> SINGLE_SELECT_TEXT
                "multi_select_text" -> MULTI_SELECT_TEXT
                "multi_select_grid" -> MULTI_SELECT_GRID
                "onboarding_profile_pic" -> ONBOARDING_PROFILE_PIC
                "name" -> NAME
                "hdyhau" -> HDYHAU
                "subscription" -> SUBSCRIPTION
                "birthdate" -> BIRTHDATE
                "sms_prompt" -> SMS_PROMPT
                "primer" -> PRIMER
                "primer_quote" -> PRIMER_QUOTE
                "church_personalization_primer" -> CHURCH_PERSONALIZATION_PRIMER
                "community_promo_subscription" -> COMMUNITY_PROMO_SUBSCRIPTION
                "how_can_we_pray_for_you" -> HOW_CAN_WE_PRAY_FOR_YOU
                else -> throw IllegalStateException("OnboardingType type not found: ${type}")
            }
        }
    }

    class Creator : Parcelable.Creator<OnboardingType> {
        /**
         * valueOf throws IllegalArgumentException for an unknown name, and !! throws when the
         * parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) = OnboardingType.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<OnboardingType>(size)
    }
}
