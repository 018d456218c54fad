/*
 * Wraps a CommunityHostedCollection as a parcelable section entry, tracked by the hosted
 * collection's title.
 */
package app.hallow.android.models.section

import android.content.Context
import app.hallow.android.models.CommunityHostedCollection

@kotlinx.android.parcel.Parcelize
data class SectionCommunityHostedCollection(override val id: Int, override val referenceType: String, val reference: CommunityHostedCollection) : SectionItem {

    /**
     * The tag joins the section, community and collection ids. For example, 3, 4 and 5 give
     * "3_4_5".
     */
    override val tag: String
        get() = "${id}_${reference.community.id}_${reference.collection.id}"


    override fun trackingName(context: Context?): String {
        return reference.collection.title
    }
}
