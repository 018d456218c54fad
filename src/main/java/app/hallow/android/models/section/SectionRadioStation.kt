/*
 * Presents a RadioStation as a section data item. The station name and short description become
 * the title and description, and the underline is always the localized radio station string with a
 * radio icon. Lock follows hasAccess. Completion is always false, and collection, corner images
 * and playingNow are always null.
 */
package app.hallow.android.models.section

import android.content.Context
import android.text.SpannableStringBuilder
import adapters.toSpannableBuilder
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.RadioStation
import kotlinx.parcelize.Parcelize
import section.SectionTitles

@Parcelize
class SectionRadioStation(
    override val id: Int,
    override val referenceType: String,
    val reference: RadioStation
) : SectionDataItem {

    /**
     * Takes the id from the station and fixes referenceType to "radio_station".
     */
    constructor(reference: RadioStation) : this(
        reference.id,
        "radio_station",
        reference
    )

    override val cornerImageStyle: SectionDataItem.CornerImageStyle?
        get() = null

    override fun getCornerImages(context: Context): Images? = null

    override val images: Images?
        get() = reference.images

    /**
     * Needs a Context to resolve the string resource, so the underline text is a function rather
     * than a property.
     */
    override fun getUnderlineText(context: Context): SpannableStringBuilder {
        return context.getString(R.string.radio_station).toSpannableBuilder()
    }

    override fun showUnderlineText(): Boolean = true

    override val titleText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.name)

    override val descriptionText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.shortDesc)

    /**
     * The Nothing? type allows only null.
     */
    override val collectionId: Nothing?
        get() = null

    override val underlineIcon: Int?
        get() = R.drawable.ic_radio_inline

    override val isLocked: Boolean
        get() = !reference.hasAccess

    override val isCompleted: Boolean
        get() = false

    override val tag: String
        get() = reference.tag

    override val playingNow: Long?
        get() = null

    override fun trackingName(context: Context?): String {
        return SectionTitles.extractTitle(this, context)
    }
}
