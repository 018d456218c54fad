package app.hallow.android.models.section

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * As a data class, two primers are equal when both id and referenceType match.
 */
@Parcelize
data class SectionLocationPrimer(
    override val id: Int,
    override val referenceType: String
) : SectionItem, Parcelable {
    /**
     * The tag is the id as a string. Two primers with the same id share a tag even when
     * referenceType differs.
     */
    override val tag: String
        get() = id.toString()

    /**
     * This only calls the interface default, so tracking output matches an item without the
     * override.
     */
    override fun trackingName(context: Context?): String? {
        return super.trackingName(context)
    }
}
