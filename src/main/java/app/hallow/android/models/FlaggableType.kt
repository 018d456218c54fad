/*
 * Enumerates the flaggable types, mapped to JSON values through Gson and parcelled by constant
 * name so a value can travel in a Bundle or Intent.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class FlaggableType : Parcelable {
    @SerializedName("campaign")
    CAMPAIGN,

    @SerializedName("community")
    COMMUNITY,

    @SerializedName("user")
    USER,

    @SerializedName("intention")
    INTENTION,

    @SerializedName("prompt_response")
    PROMPT_RESPONSE,

    @SerializedName("note_of_support")
    NOTE_OF_SUPPORT,

    @SerializedName("channel_message")
    CHANNEL_MESSAGE,

    @SerializedName("icebreaker_response")
    ICEBREAKER_RESPONSE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written, so renaming a constant breaks reading any parcel
        // written under the old name.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<FlaggableType> {
        override fun createFromParcel(parcel: Parcel): FlaggableType {
            // valueOf throws IllegalArgumentException if the string matches no constant.
            return FlaggableType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlaggableType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlaggableType> = Creator()
    }
}
