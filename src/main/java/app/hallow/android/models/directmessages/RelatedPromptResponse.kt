/*
 * Holds the text, user profile and prayer of a prompt response referenced inside a direct message,
 * and writes and reads them through a Parcel in a fixed order: text, user, prayer.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.UserProfile
import kotlinx.serialization.Serializable

/** A prompt response referenced by a prompt response direct message content, with its text, user and prayer. */
@Serializable
data class RelatedPromptResponse(
    val text: String,
    val user: UserProfile,
    val prayer: Prayer,
): Parcelable {
    /**
     * No presence markers are read because every field is non-null; a null string in the text slot
     * of the parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        UserProfile.CREATOR.createFromParcel(parcel),
        Prayer.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int = 0

    /**
     * The order must match the parcel constructor; the user and prayer append their own fields
     * inline, with no marker before them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(this@RelatedPromptResponse.text)
        this@RelatedPromptResponse.user.writeToParcel(this, flags)
        this@RelatedPromptResponse.prayer.writeToParcel(this, flags)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RelatedPromptResponse> =
            object : Parcelable.Creator<RelatedPromptResponse> {
                override fun createFromParcel(parcel: Parcel): RelatedPromptResponse =
                    RelatedPromptResponse(parcel)
                override fun newArray(size: Int): Array<RelatedPromptResponse?> =
                    arrayOfNulls(size)
            }
    }
}
