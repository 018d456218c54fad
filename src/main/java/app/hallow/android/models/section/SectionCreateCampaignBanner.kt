/*
 * A parcelable banner section item with an id and a reference type. The id is parcelled first and
 * then the reference type, and CREATOR reads them back in the same order.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R

data class SectionCreateCampaignBanner(
    override val id: Int,
    override val referenceType: String
) : SectionItem {

    /**
     * The tag is the id as text, so two banners with the same id share a tag.
     */
    override val tag: String
        get() = id.toString()

    override fun trackingName(context: Context?): String? {
        // With a null context this gives an empty string rather than null.
        return context?.getString(R.string.create_a_campaign) ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SectionCreateCampaignBanner> {
        override fun createFromParcel(parcel: Parcel): SectionCreateCampaignBanner {
            return SectionCreateCampaignBanner(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SectionCreateCampaignBanner?> {
            return arrayOfNulls(size)
        }
    }
}
