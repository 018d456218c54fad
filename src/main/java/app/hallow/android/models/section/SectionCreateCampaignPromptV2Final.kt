/*
 * A parcelable campaign prompt section item whose tracking name is a localized string resource, or
 * an empty string when there is no context. The id and reference type are parcelled in order and
 * read back in that order by CREATOR, which also offers preview().
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import kotlin.random.Random

data class SectionCreateCampaignPromptV2Final(
    override val id: Int,
    override val referenceType: String
) : SectionItem {

    override val tag: String
        get() = id.toString()

    override fun trackingName(context: Context?): String? {
        return context?.getString(R.string.campaign_create_section_item_title) ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SectionCreateCampaignPromptV2Final> {
        override fun createFromParcel(parcel: Parcel): SectionCreateCampaignPromptV2Final {
            return SectionCreateCampaignPromptV2Final(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SectionCreateCampaignPromptV2Final?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a sample with a random id from 0 to 9999, since the upper bound 10000 is
         * exclusive, and an empty reference type.
         */
        fun preview(): SectionCreateCampaignPromptV2Final {
            return SectionCreateCampaignPromptV2Final(
                Random.Default.nextInt(0, 10000),
                "",
            )
        }
    }
}
