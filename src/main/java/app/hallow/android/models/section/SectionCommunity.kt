/*
 * Wraps a Community as a parcelable section entry, with its tracking name produced by
 * SectionText2.getSectionText.
 */
package app.hallow.android.models.section

import android.content.Context
import app.hallow.android.models.community.Community
import section.SectionText2

@kotlinx.android.parcel.Parcelize
data class SectionCommunity(override val id: Int, override val referenceType: String, val reference: Community) : SectionItem {

    /**
     * The tag is only the section id, so two entries with the same id share a tag whatever
     * community they hold.
     */
    override val tag: String
        get() = "$id"

    override fun trackingName(context: Context?): String {
        return SectionText2.getSectionText(this, context)
    }
}
