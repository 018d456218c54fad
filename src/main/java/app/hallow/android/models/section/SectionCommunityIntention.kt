/*
 * Wraps a CommunityIntention as a parcelable section entry, with its tracking name produced by
 * SectionText2.getSectionText.
 */
package app.hallow.android.models.section

import android.content.Context
import app.hallow.android.models.CommunityIntention
import section.SectionText2

@kotlinx.android.parcel.Parcelize
class SectionCommunityIntention(override val id: Int, override val referenceType: String, val reference: CommunityIntention) : SectionItem {

    /**
     * The tag joins the ids with a hyphen, unlike the underscores used elsewhere. For example, 5
     * and 9 give "5-9".
     */
    override val tag: String
        get() = "$id-${reference.id}"

    override fun trackingName(context: Context?): String {
        return SectionText2.getSectionText(this, context)
    }
}
