package app.hallow.android.models.section

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is a plain class, not a data class. Equality is by identity, unlike SectionLocationPrimer,
 * even when id and referenceType match.
 */
@Parcelize
class SectionPinnedContentEmptyState(
    override val id: Int,
    override val referenceType: String
) : SectionItem, Parcelable {
    /**
     * The tag is just the id as a string, so referenceType has no effect on it.
     */
    override val tag: String
        get() = id.toString()

    /**
     * This only calls the interface default, so tracking is unchanged from it.
     */
    override fun trackingName(context: Context?): String? {
        return super.trackingName(context)
    }
}
