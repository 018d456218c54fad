/*
 * Wraps a CommunityDailyAndSession as a parcelable section entry whose tracking name is the
 * daily's collection title.
 */
package app.hallow.android.models.section

import android.content.Context
import app.hallow.android.models.CommunityDailyAndSession

@kotlinx.android.parcel.Parcelize
class SectionCommunityDailyAndSession(override val id: Int, override val referenceType: String, val reference: CommunityDailyAndSession) : SectionItem {

    /**
     * The tag depends only on the daily's id, not the section id. For example, daily 7 gives
     * "id_7".
     */
    override val tag: String
        get() = "id_${reference.communityDaily.id}"

    override fun trackingName(context: Context?): String {
        return reference.communityDaily.collection.title
    }

}
