/*
 * A parcelable section item that holds only an id and a reference type. It is written as an Int
 * and then a String, and CREATOR reads them back in that order. It is not a data class, so two
 * instances are equal only if they are the same object.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import section.SectionText2

class SectionCommunityIntentionPrompt(
    override val id: Int,
    override val referenceType: String
) : SectionItem {

    override val tag: String
        get() = id.toString()

    override fun trackingName(context: Context?): String? {
        return SectionText2.getSectionText(this, context)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SectionCommunityIntentionPrompt> {
        override fun createFromParcel(parcel: Parcel): SectionCommunityIntentionPrompt {
            // Reads must follow the order in writeToParcel, and the !! throws if the parcel held a
            // null string.
            return SectionCommunityIntentionPrompt(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SectionCommunityIntentionPrompt?> {
            return arrayOfNulls(size)
        }
    }
}
