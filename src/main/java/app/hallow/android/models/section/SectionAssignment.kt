/*
 * Adapts an Assignment to SectionDataItem by reading most values from its content: collection,
 * images, title, description, length text and access. Completion and the tag come from the
 * assignment itself. Corner images, corner style and the playing-now count are always null. Unlike
 * the other item classes, this is a plain class rather than a data class, so equality is by
 * identity.
 */
package app.hallow.android.models.section

import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.Assignment
import app.hallow.android.models.Images
import kotlinx.parcelize.Parcelize
import section.SectionTitles

@Parcelize
class SectionAssignment(
    override val id: Int,
    override val referenceType: String,
    val reference: Assignment
) : SectionDataItem {

    override val collectionId: Int? get() {
        return reference.content.collectionId
    }

    override val cornerImageStyle: SectionDataItem.CornerImageStyle? get() {
        return null
    }

    override fun getCornerImages(context: Context): Images? {
        return null
    }

    override val images: Images? get() {
        return reference.content.images
    }

    override val descriptionText: SpannableStringBuilder get() {
        return SpannableStringBuilder(reference.content.labelDesc)
    }

    override val playingNow: Long? get() {
        return null
    }

    override val tag: String get() {
        return reference.tag
    }

    override val titleText: SpannableStringBuilder get() {
        return SpannableStringBuilder(reference.content.title)
    }

    override val underlineIcon: Int? get() {
        // The inline video drawable is shown only when the content has video. Otherwise there is
        // no icon.
        return if (reference.content.hasVideo) R.drawable.ic_video_inline else null
    }

    override fun getUnderlineText(context: Context): SpannableStringBuilder {
        // A null lengths value becomes an empty builder, so the underline shows blank text rather
        // than failing.
        return SpannableStringBuilder(reference.content.lengths ?: "")
    }

    override val isCompleted: Boolean get() {
        return reference.isCompleted
    }

    override val isLocked: Boolean get() {
        // The item is locked exactly when the content reports no access.
        return !reference.content.hasAccess
    }

    override fun showUnderlineText(): Boolean {
        // Always true, even when the lengths text is empty.
        return true
    }

    override fun trackingName(context: Context?): String {
        return SectionTitles.extractTitle(this, context)
    }
}
