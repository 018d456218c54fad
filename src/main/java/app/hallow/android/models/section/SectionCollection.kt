/*
 * Presents a Collection as a section data row, mapping its title, short description, images,
 * sessions text, video flag, access and completion onto SectionDataItem properties. A secondary
 * constructor reuses the collection's id as the row id, with reference type "collection". Unlike
 * the campaign row, the reference is written as a nested parcelable, so CREATOR reads it back with
 * readParcelable and this class's class loader. preview builds a sample with random ids and
 * hasAccess false, so the sample shows as locked.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.Collection
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Images
import app.hallow.android.utilities.AppConfig
import section.SectionTitles
import kotlin.random.Random

data class SectionCollection (
    override val id: Int,
    override val referenceType: String,
    val reference: Collection
) : SectionDataItem {

    /**
     * The id of the wrapped collection.
     */
    override val collectionId: Int?
        get() = reference.id

    override val playingNow: Long?
        get() = reference.playingNow?.takeIf { it > AppConfig.currentTimeMillis() }

    override fun trackingName(context: Context?): String? {
        return SectionTitles.extractTitle(this, context)
    }

    constructor(collection: Collection): this(collection.id, "collection", collection)

    /**
     * The underline appears only when the sessions text is non-null and non-empty; null counts as
     * false.
     */
    override fun showUnderlineText() = reference.sessions?.isNotEmpty() ?: false

    /**
     * Null sessions become an empty span, which matches the case where the underline is hidden.
     */
    override fun getUnderlineText(context: Context) = SpannableStringBuilder(reference.sessions ?: "")

    /**
     * Gives the video icon resource only when the collection has video, and null otherwise.
     */
    override val underlineIcon: Int? get() =
        R.drawable.ic_video_inline.takeIf { reference.hasVideo }

    override val isCompleted: Boolean get() = reference.isCompleted

    /**
     * Locked is the inverse of the collection's access flag.
     */
    override val isLocked: Boolean get() = !reference.hasAccess

    override fun getCornerImages(context: Context): Images? = null

    override val cornerImageStyle: SectionDataItem.CornerImageStyle? get() = null

    override val titleText: SpannableStringBuilder get() = SpannableStringBuilder(reference.title)

    override val descriptionText: SpannableStringBuilder get() = SpannableStringBuilder(reference.shortDesc)

    override val images: Images? get() = reference.images

    /**
     * Joins the row id and collection id with an underscore; for example, row 7 with collection 42
     * gives "7_42".
     */
    override val tag: String get() = "${id}_${reference.id}"
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(referenceType)
        parcel.writeParcelable(reference, flags)
    }

    companion object {
        fun preview(): SectionCollection {
            return SectionCollection(
                id = Random.nextInt(0, 10000),
                reference = DefaultCollection(
                    id = Random.nextInt(0, 10000),
                    title = "Collection Name",
                    supertitle = "Collection Super Title",
                    desc = "Collection Description Longer Description",
                    shortDesc = "Collection Description",
                    sessions = "22 sessions",
                    hasAccess = false,
                    hasVideo = false,
                    paid = false,
                    isAlbum = false,
                    prayersCount = 8,
                    images = Images.fromCollectionId(100)
                    ),
                referenceType = "collection"
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionCollection> {
            override fun createFromParcel(parcel: Parcel): SectionCollection {
                return SectionCollection(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readParcelable(SectionCollection::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<SectionCollection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
