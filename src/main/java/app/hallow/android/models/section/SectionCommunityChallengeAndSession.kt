/*
 * Wraps a CommunityChallengeAndSession as a parcelable section entry, with its tracking name
 * produced by SectionText2.getSectionText.
 */
package app.hallow.android.models.section

import android.content.Context
import app.hallow.android.models.CommunityChallengeAndSession
import section.SectionText2

@kotlinx.android.parcel.Parcelize
data class SectionCommunityChallengeAndSession(override val id: Int, override val referenceType: String, val reference: app.hallow.android.models.CommunityChallengeAndSession) : SectionItem {

    /**
     * The tag is borrowed from the inner challenge, so it equals the tag that
     * SectionCommunityChallenge gives the same challenge.
     */
    override val tag: String
        get() = reference.communityChallenge.tag
    override fun trackingName(context: Context?): String {
        return SectionText2.getSectionText(this, context)
    }
}
