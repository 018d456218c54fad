/*
 * Carries a response text and its author across Android parcels. The author is written inline
 * after the text rather than as a nested Parcelable. Because of this, the creator must read the
 * text first and then pass the same parcel to UserProfile.CREATOR.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.UserProfile

class PromptResponse(
    val text: String,
    val user: UserProfile,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        user.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromptResponse> = object : Parcelable.Creator<PromptResponse> {
            // Reads the fields in the order writeToParcel wrote them. The !! throws if the text
            // was null.
            override fun createFromParcel(parcel: Parcel): PromptResponse {
                return PromptResponse(
                    parcel.readString()!!,
                    UserProfile.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PromptResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
