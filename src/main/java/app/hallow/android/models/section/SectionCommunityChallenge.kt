/*
 * Adapts a CommunityChallenge into a SectionDataItem by exposing its texts, images, lock state and
 * tag for display. Each property is computed on read from the wrapped challenge, so it reflects
 * the challenge's current values. The tracking name comes from SectionTitles.extractTitle.
 */
package app.hallow.android.models.section

import adapters.toHashHex
import adapters.toSpannableBuilder
import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Images
import section.SectionTitles

@kotlinx.android.parcel.Parcelize
class SectionCommunityChallenge(override val id: Int, override val referenceType: String,
                                val reference: app.hallow.android.models.CommunityChallenge
) : SectionDataItem {

    override fun getCornerImages(context: Context): app.hallow.android.models.Images? {
        // With no community image URL there is no corner image. Otherwise the same URL fills all
        // three image slots.
        val url = reference.community.imageUrl ?: return null

        // When the community has no colour, the background colour is the primary colour resource
        // converted to a hex string.
        return Images(url, url, url, reference.community.colorHex ?: toHashHex(context.getColor(R.color.primary)))
    }

    override val cornerImageStyle: SectionDataItem.CornerImageStyle
        get() = SectionDataItem.CornerImageStyle.CircleInCorner

    override val underlineIcon : Int?
        get() = null

    override fun getUnderlineText(context: Context): SpannableStringBuilder {
        // The underline text is the challenge's sessions value turned into a spannable by the
        // toSpannableBuilder adapter.
        return reference.sessions.toSpannableBuilder()
    }


    override val descriptionText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.shortDesc)


    override val images: Images
        get() = reference.contentImage

    /**
     * The type is Nothing?, so this property can only ever be null.
     */
    override val collectionId: Nothing?
        get() = null
    override val isCompleted: Boolean
        get() = false

    /**
     * The entry counts as locked whenever the challenge reports no access.
     */
    override val isLocked: Boolean
        get() = !reference.hasAccess
    override val playingNow: Long?
        get() = null

    override val tag: String
        get() = reference.tag

    override val titleText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.contentTitle)


    /**
     * Underline text is requested for every challenge, whatever the sessions value holds.
     */
    override fun showUnderlineText(): Boolean {
        return true
    }

    override fun trackingName(context: Context?): String {
        return SectionTitles.extractTitle(this, context)
    }
}
