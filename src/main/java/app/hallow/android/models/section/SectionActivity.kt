/*
 * Adapts a routine ActivityItem to SectionDataItem so it can appear in a section. Title,
 * description and images come from the wrapped reference. Corner images, collection, playing-now
 * count and underline icon are always null. The item is never completed or locked, and its
 * underline text is empty and hidden.
 */
package app.hallow.android.models.section

import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.models.Images
import app.hallow.android.models.routine.ActivityItem
import kotlinx.parcelize.Parcelize
import section.SectionTitles

@Parcelize
data class SectionActivity(
    override val id: Int,
    override val referenceType: String,
    val referenceId: Int,
    val reference: ActivityItem
) : SectionDataItem {

    override val collectionId: Int? get() {
        return null
    }

    override val cornerImageStyle: SectionDataItem.CornerImageStyle? get() {
        return null
    }

    override fun getCornerImages(context: Context): Images? {
        return null
    }

    override val images: Images? get() {
        return reference.images
    }

    override val descriptionText: SpannableStringBuilder get() {
        // Each read wraps the subtitle in a new SpannableStringBuilder, so changes a caller makes
        // to the result do not persist.
        return SpannableStringBuilder(reference.subtitle)
    }

    override val playingNow: Long? get() {
        return null
    }

    override val tag: String get() {
        // The lowercased enum constant name of the action type; a constant named ROSARY would give
        // "rosary".
        return reference.actionType.name.lowercase()
    }

    override val titleText: SpannableStringBuilder get() {
        return SpannableStringBuilder(reference.title)
    }

    override fun getUnderlineText(context: Context): SpannableStringBuilder {
        // An empty builder pairs with showUnderlineText returning false, so the item has no
        // underline line.
        return SpannableStringBuilder()
    }

    override val underlineIcon: Int? get() {
        return null
    }

    override fun showUnderlineText(): Boolean {
        return false
    }

    override val isCompleted: Boolean get() = false

    override val isLocked: Boolean get() = false

    override fun trackingName(context: Context?): String {
        // The tracking name comes from SectionTitles.extractTitle applied to this item.
        return SectionTitles.extractTitle(this, context)
    }
}
