/*
 * Adapts a campaign into a section-list row by reading title, description, images and date-range
 * text from the wrapped CampaignWithMaybeCommunity each time they are accessed. Fixed answers make
 * the row never completed and never locked, with no collection id and no underline icon. Parceling
 * writes the id, then the reference type, then the campaign's own fields, and CREATOR reads them
 * back in that same order, so the two must change together. The companion preview builds a sample
 * row with random ids and dates around today.
 */
package app.hallow.android.models.section

import adapters.DateUtils2
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.hallow.android.models.Campaign
import app.hallow.android.models.Images
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.AppConfig
import section.SectionTitles
import java.util.Date
import kotlin.random.Random

class SectionCampaign(
    override val id: Int,
    override val referenceType: String,
    val reference: CampaignWithMaybeCommunity
) : SectionDataItem {

    /**
     * Always null, since a campaign row has no collection id.
     */
    override val collectionId: Int?
        get() = null
    /**
     * Returns the stored value only while it is greater than AppConfig.currentTimeMillis(), and
     * null otherwise. For example, the preview's playingNow of 1325 is far below any current
     * epoch-millis value, so it reads as null.
     */
    override val playingNow: Long?
        get() = reference.playingNow?.takeIf { it > AppConfig.currentTimeMillis() }

    /**
     * Delegates to SectionTitles with this row and a context that may be null.
     */
    override fun trackingName(context: Context?): String? {
        return SectionTitles.extractTitle(this, context)
    }

    override fun showUnderlineText() = true

    /**
     * The campaign builds its own date-range text from the given context.
     */
    override fun getUnderlineText(context: Context) = reference.getDataRangeText(context)

    override val underlineIcon: Int? get() = null

    override val isCompleted: Boolean get() = false

    override val isLocked: Boolean get() = false

    /**
     * Corner images are the campaign's content image, drawn in the SquareWithBorder style declared
     * below.
     */
    override fun getCornerImages(context: Context) = reference.contentImage

    override val cornerImageStyle: SectionDataItem.CornerImageStyle? get() =
        SectionDataItem.CornerImageStyle.SquareWithBorder

    override val titleText: SpannableStringBuilder get() = SpannableStringBuilder(reference.name)

    override val descriptionText: SpannableStringBuilder get() = SpannableStringBuilder(reference.description)

    /**
     * Uses the campaign's own image and falls back to the content image when that is null.
     */
    override val images: Images? get() = reference.image ?: reference.contentImage

    override val tag: String get() = reference.tag
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: the campaign's fields are written inline, not as a nested
     * parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(referenceType)
        reference.writeToParcel(parcel, flags)
    }

    companion object {
        fun preview(): SectionCampaign {
            val random = Random.Default
            // The start date is two days before now and the end date five days after, so the
            // sample is mid-run with ACTIVE status.
            val campaign = CampaignWithMaybeCommunity(id = random.nextInt(0,10000).toLong(),
                name = "Collection Name",
                description = "Collection Description",
                contentTitle = "Blank Novena",
                image = Images.fromCollectionId(1450).copy(
                    colorHex = "#5F2393"
                ),
                contentImage = Images.fromCollectionId(210),
                isHallowCampaign = true,
                hasJoined = true,
                status = Campaign.Status.ACTIVE,
                labels = listOf("Pray", "Pray", "Pray"),
                startsAt = DateUtils2.addDays(Date(), -2),
                endsAt = DateUtils2.addDays(Date(), 5),
                joinedCount = 10L,
                playingNow = 1325,
                organizer = UserProfile(
                    0,
                    "Organizer",
                    "Name",
                    "organizer",
                    null,
                    "https://via.placeholder.com/150",
                    false,
                    RelationshipState.NONE
                ),
                sessionsPrayed = 14L,
                nearYou = false,
                hasNotesOfSupportEnabled = false,
                giving = null,
                community = null,
                uiOptions = Campaign.UiOptions(),
            )

            return SectionCampaign(
                id = random.nextInt(0, 10000),
                reference = campaign,
                referenceType = "campaign"
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionCampaign> {
            override fun createFromParcel(parcel: Parcel): SectionCampaign {
                // Reads in the order writeToParcel wrote; a null reference type fails at the !!.
                return SectionCampaign(
                    parcel.readInt(),
                    parcel.readString()!!,
                    CampaignWithMaybeCommunity.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SectionCampaign?> {
                return arrayOfNulls(size)
            }
        }
    }
}
