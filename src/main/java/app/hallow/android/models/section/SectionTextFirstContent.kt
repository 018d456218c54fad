/*
 * Wraps text-first content as a parcelable section item. It is tagged by joining the section id
 * and content id with a dash, and tracked under the content title.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcelable
import app.hallow.android.models.TextFirstContent
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionTextFirstContent(
    override val id: Int,
    override val referenceType: String,
    val reference: TextFirstContent
) : SectionItem, Parcelable {
    override val tag: String get() {
        return "$id-${reference.id}}"
    }

    override fun trackingName(context: Context?): String {
        return reference.title
    }
}
