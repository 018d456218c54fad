/*
 * Presents a PrayerCompletion as a section data item. Images, text, collection, completion and
 * lock all come from its nested prayer. Unlike SectionPrayer, the tag is built from this item's
 * own id and playingNow is always null. There is no secondary constructor, so callers must supply
 * both id and referenceType.
 */
package app.hallow.android.models.section

import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.community.PrayerCompletion
import kotlinx.parcelize.Parcelize
import section.SectionTitles

@Parcelize
data class SectionPrayerCompletion(
    override val id: Int,
    override val referenceType: String,
    val reference: PrayerCompletion
) : SectionDataItem {

    override fun getCornerImages(context: Context): Images? = null

    override val cornerImageStyle: SectionDataItem.CornerImageStyle?
        get() = null

    override val images: Images?
        get() = reference.prayer.images

    override fun getUnderlineText(context: Context): SpannableStringBuilder =
        SpannableStringBuilder(reference.prayer.lengths ?: "")

    /**
     * False for both null and empty lengths, which matches the empty builder getUnderlineText
     * returns in those cases.
     */
    override fun showUnderlineText(): Boolean = !reference.prayer.lengths.isNullOrEmpty()

    override val underlineIcon: Int?
        get() {
            var icon: Int? = null
            if (reference.prayer.hasVideo) icon = R.drawable.ic_video_inline
            return icon
        }

    override val titleText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.prayer.title)

    override val descriptionText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.prayer.labelDesc)

    override val collectionId: Int?
        get() = reference.prayer.collectionId

    override val isCompleted: Boolean
        get() = reference.prayer.isCompleted

    override val isLocked: Boolean
        get() = !reference.prayer.hasAccess

    /**
     * The tag is this item's id, not the prayer's tag. For example, id 42 gives "42".
     */
    override val tag: String
        get() = id.toString()

    /**
     * Always null, so completion items never report a live playing time.
     */
    override val playingNow: Long?
        get() = null

    override fun trackingName(context: Context?): String {
        return SectionTitles.extractTitle(this, context)
    }
}
