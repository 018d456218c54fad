package app.hallow.android.models.section

import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.models.Images
import section.SectionTitles

/**
 * Extends SectionItem with the text, image, lock and completion state that a content section needs
 * to render. It supplies a default trackingName that passes this item and the context to
 * SectionTitles.getTitle.
 */
interface SectionDataItem : SectionItem {
    enum class CornerImageStyle { SquareWithBorder, CircleInCorner }

    override val id: Int
    override val referenceType: String
    override val tag: String
    val playingNow: Long?
    val titleText: SpannableStringBuilder
    val descriptionText: SpannableStringBuilder
    val underlineIcon: Int?
    val images: Images?
    val cornerImageStyle: CornerImageStyle?
    val collectionId: Int?
    val isLocked: Boolean
    val isCompleted: Boolean

    override fun trackingName(context: Context?): String? {
        return SectionTitles.getTitle(this, context)
    }

    /**
     * Implementers decide how corner images and underline text are produced, and the context is
     * required here, unlike in trackingName.
     */
    fun getCornerImages(context: Context): Images?
    fun showUnderlineText(): Boolean
    fun getUnderlineText(context: Context): SpannableStringBuilder?
}
