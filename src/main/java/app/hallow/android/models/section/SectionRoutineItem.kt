/*
 * Adapts a routine item to the section-data interface, reading images, completion and lock state
 * straight from the wrapped reference on each access. Title and description prefer the attached
 * session's values and fall back to the item's own. Corner images, playing-now count and underline
 * text are always empty or off.
 */
package app.hallow.android.models.section

import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.routine.RoutineItem
import app.hallow.android.models.routine.RoutineItemCollection
import app.hallow.android.models.routine.RoutineItemPrayer
import kotlinx.parcelize.Parcelize
import section.SectionTitles

@Parcelize
class SectionRoutineItem(
    override val id: Int,
    override val referenceType: String,
    val reference: RoutineItem
) : SectionDataItem {

    override val images: Images get() {
        return reference.images
    }

    override val cornerImageStyle: SectionDataItem.CornerImageStyle?
        get() = null

    override fun getCornerImages(context: Context): Images? = null

    /**
     * Uses the session title when a session exists, otherwise the item's own title.
     */
    override val titleText
        get() = SpannableStringBuilder(
            reference.session?.title ?: reference.title
        )

    /**
     * Falls back from the session prayer's labelDesc to the item description, then to an empty
     * string, so the builder never gets null.
     */
    override val descriptionText: SpannableStringBuilder get() {
        return SpannableStringBuilder(
            reference.session?.prayer?.labelDesc ?: reference.description ?: ""
        )
    }

    override val isCompleted: Boolean
        get() = reference.isCompleted
    override val isLocked: Boolean
        get() = reference.isLocked

    /**
     * Only a session prayer with hasVideo true yields the inline video icon; a missing session or
     * prayer gives null.
     */
    override val underlineIcon: Int? get() {
        val icon = when {
            reference.session?.prayer?.hasVideo == true -> {
                R.drawable.ic_video_inline
            }
            else -> null
        }
        return icon
    }

    override fun showUnderlineText(): Boolean = false

    override fun getUnderlineText(context: Context): SpannableStringBuilder {
        return SpannableStringBuilder()
    }

    override val playingNow: Long?
        get() = null

    override fun trackingName(context: Context?): String {
        return SectionTitles.extractTitle(
            item = this,
            context = context,
        )
    }

    /**
     * Includes isCompleted so the tag changes when completion flips: section 5 with item 9 reads
     * 5_9_false, then 5_9_true.
     */
    override val tag: String get() {
        return "${id}_${reference.id}_$isCompleted"
    }

    /**
     * Collections report their own reference id and prayers report their reference's collectionId;
     * any other RoutineItem subtype gives null.
     */
    override val collectionId: Int? get() {
        return when (val itemData = reference) {
            is RoutineItemCollection -> itemData.reference.id
            is RoutineItemPrayer -> itemData.reference.collectionId
            else -> null
        }
    }
}
