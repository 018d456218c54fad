/*
 * Parcelable section item for a mood check whose tag is its integer id rendered as a string.
 */
package app.hallow.android.models.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Section item for a mood check
 */
@Parcelize
data class SectionMoodCheck(
        override val id: Int,
        override val referenceType: String,
): Parcelable, SectionItem {
    override val tag: String get() = id.toString()
}
