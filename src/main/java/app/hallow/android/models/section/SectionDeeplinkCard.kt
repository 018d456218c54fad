/*
 * A parcelable section card that wraps a DeeplinkCardData reference and takes its tracking name
 * from the reference's title. Parcelling writes the id and reference type, then lets the reference
 * write itself, and CREATOR reads them back in that order. The companion also builds two sample
 * cards with random ids.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.DeeplinkCardData
import kotlin.random.Random

data class SectionDeeplinkCard(
    override val id: Int,
    override val referenceType: String,
    val reference: DeeplinkCardData
) : SectionItem {

    /**
     * Combines the item id with the reference id, so id 12 with reference id 7 gives the tag
     * "12_7". Cards that share an id but have different references therefore get different tags.
     */
    override val tag: String
        get() = "${id}_${reference.id}"

    override fun trackingName(context: Context?): String? {
        return reference.title
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
        reference.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SectionDeeplinkCard> {
        override fun createFromParcel(parcel: Parcel): SectionDeeplinkCard {
            return SectionDeeplinkCard(
                parcel.readInt(),
                parcel.readString()!!,
                DeeplinkCardData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionDeeplinkCard?> {
            return arrayOfNulls(size)
        }

        /**
         * Both ids are drawn independently from 0 to 9999, so the tag usually differs on each
         * call.
         */
        fun preview(): SectionDeeplinkCard {
            return SectionDeeplinkCard(
                id = Random.Default.nextInt(0, 10000),
                referenceType = "",
                reference = DeeplinkCardData(
                    Random.Default.nextInt(0, 10000),
                    "Card Title",
                    "Share a prayer request with the community",
                    "https://images.example/home/create_campaign.png",
                    "#042224",
                    ""
                )
            )
        }

        /**
         * Uses random ids as preview does, but with different texts, image URL and color string,
         * and a non-empty final argument.
         */
        fun previewAddRoutine(): SectionDeeplinkCard {
            return SectionDeeplinkCard(
                id = Random.Default.nextInt(0, 10000),
                referenceType = "",
                reference = DeeplinkCardData(
                    Random.Default.nextInt(0, 10000),
                    "Create Your Own Routine",
                    "Get Started",
                    "https://images.example/home/create_your_own_routine_card_v2.png",
                    "#000000",
                    "example://routine/items/create"
                )
            )
        }

    }
}
