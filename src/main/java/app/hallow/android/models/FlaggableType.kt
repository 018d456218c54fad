package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import kr.c_2

enum class FlaggableType : Parcelable {
    @c_2("campaign")
    CAMPAIGN,

    @c_2("community")
    COMMUNITY,

    @c_2("user")
    USER,

    @c_2("intention")
    INTENTION,

    @c_2("prompt_response")
    PROMPT_RESPONSE,

    @c_2("note_of_support")
    NOTE_OF_SUPPORT,

    @c_2("channel_message")
    CHANNEL_MESSAGE,

    @c_2("icebreaker_response")
    ICEBREAKER_RESPONSE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written, so renaming a constant breaks reading parcels that
        // hold the old name.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<FlaggableType> {
        override fun createFromParcel(parcel: Parcel): FlaggableType {
            // Throws if the string is null or names no constant.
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
