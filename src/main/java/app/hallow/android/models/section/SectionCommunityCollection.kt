/*
 * Adapts a community Collection into a SectionDataItem, reading titles, underline text, images,
 * completion and access from the wrapped collection on each access. It has no corner image or
 * corner style and reports no playing position. A companion builds sample data, and a secondary
 * constructor wraps a bare collection.
 */
package app.hallow.android.models.section

import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.Collection
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Images
import kotlin.random.Random
import section.SectionTitles

@kotlinx.android.parcel.Parcelize
data class SectionCommunityCollection(override val id: Int, override val referenceType: String, val reference: Collection) : SectionDataItem {

    companion object {

        /**
         * Returns a SectionCollection rather than this class. Its section and collection ids are
         * random in 0 until 10000, its reference type is empty, and its images come from the fixed
         * collection id 100.
         */
        fun preview(): SectionCollection {
            val id = Random.Default.nextInt(0, 10000)
            val collectionId = Random.Default.nextInt(0,10000)
            val images = Images.fromCollectionId(100)


            return SectionCollection(id, "", DefaultCollection(Collection.Type.DEFAULT, collectionId, "Collection Name", "Collection Super Title", "Collection Description Longer Description", "Collection Description", "22 sessions", false, false, 8, false, false, true, images = images))
        }
    }

    override fun getCornerImages(context: Context): app.hallow.android.models.Images? {
        return null
    }

    override val cornerImageStyle: SectionDataItem.CornerImageStyle?
        get() = null

    override val underlineIcon : Int?
        get() {
            // The inline video icon is shown only when the collection has video. Otherwise there
            // is no icon.
            return if (reference.hasVideo) R.drawable.ic_video_inline else null
        }
    override fun getUnderlineText(context: Context): SpannableStringBuilder {
        // A null sessions value becomes empty text, so this method never fails on null.
        return SpannableStringBuilder(reference.sessions ?: "")
    }

    override fun showUnderlineText(): Boolean {
        // This is true only for non-null, non-empty sessions, so null and "" both hide the
        // underline.
        return reference.sessions?.isNotEmpty() == true
    }

    override val descriptionText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.shortDesc)

    override val images: Images?
        get() = reference.images

    override val collectionId: Int?
        get() = reference.id
    override val isCompleted: Boolean
        get() = reference.isCompleted

    override val isLocked: Boolean
        get() = !reference.hasAccess
    override val playingNow: Long?
        get() = null

    /**
     * The tag combines the section id and the collection id. For example, id 5 with collection 12
     * gives "5_12".
     */
    override val tag: String
        get() = "${id}_${reference.id}"

    override val titleText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.title)

    /**
     * The collection id doubles as the section id and the reference type is fixed, so collection
     * 12 gets the tag "12_12".
     */
    constructor(collection: Collection) : this(collection.id, "community_collection", collection)

    override fun trackingName(context: Context?): String {
        return SectionTitles.extractTitle(this, context)
    }
}
