/*
 * Wraps a Prayer as a parcelable section item that section rows read through the SectionDataItem
 * members. Each display getter reads from reference on every access, so the only data stored here
 * are id and referenceType. Corner images and their style are always null. The companion builds a
 * fixed sample item for previews.
 */
package app.hallow.android.models.section

import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import app.hallow.android.utilities.AppConfig
import kotlin.random.Random
import kotlinx.parcelize.Parcelize
import section.SectionTitles

@Parcelize
data class SectionPrayer(
    override val id: Int,
    override val referenceType: String,
    val reference: Prayer
) : SectionDataItem {
    /**
     * Takes the id from the prayer and fixes referenceType to "prayer", so the outer id always
     * equals reference.id.
     */
    constructor(prayer: Prayer) : this(prayer.id, "prayer", prayer)

    override fun getCornerImages(context: Context): Images? = null

    override val cornerImageStyle: SectionDataItem.CornerImageStyle?
        get() = null

    override val images: Images?
        get() = reference.images

    /**
     * A null lengths value gives an empty builder rather than failing.
     */
    override fun getUnderlineText(context: Context) =
        SpannableStringBuilder( reference.lengths ?: "")

    /**
     * False for both null and "" lengths, so callers can hide the underline instead of showing the
     * empty builder from getUnderlineText.
     */
    override fun showUnderlineText(): Boolean = !reference.lengths.isNullOrEmpty()

    override val underlineIcon: Int?
        get() {
            // Null means no icon is drawn, and the video icon appears only when hasVideo is true.
            var icon: Int? = null
            if (reference.hasVideo) icon = R.drawable.ic_video_inline
            return icon
        }

    override val titleText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.title)

    override val descriptionText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.labelDesc)

    override val collectionId: Int?
        get() = reference.collectionId

    override val isCompleted: Boolean
        get() = reference.isCompleted

    /**
     * Locked is the inverse of hasAccess.
     */
    override val isLocked: Boolean
        get() = !reference.hasAccess

    override val tag: String
        get() = reference.tag

    /**
     * Kept only if strictly later than AppConfig's current time. For example, playingNow 1000 with
     * a current time of 1500 gives null, and a value equal to the current time also gives null.
     */
    override val playingNow: Long?
        get() = reference.playingNow?.takeIf { it > AppConfig.currentTimeMillis() }

    companion object {
        fun preview(): SectionPrayer {
            // The id falls in 0..9999 because the upper bound is exclusive, so the outer id
            // usually differs from the inner prayer id of 1.
            val randomId = Random.nextInt(0, 10000)
            val images = Images("", "", "", "#239958")
            return SectionPrayer(
                randomId,
                "prayer",
                Prayer(
                    id = 1,
                    collectionId = 1,
                    title = "Prayer Title",
                    supertitle = "Prayer super title",
                    labelDesc = "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Vesper community and start each week with a meditation on his name.",
                    detailedDesc = "This is a more detailed description of the prayer",
                    lengths = "lengths",
                    isAvailable = true,
                    isCompleted = true,
                    hasVideo = false,
                    isDownloadEnabled = false,
                    isSong = false,
                    shareableQuote = "some quote",
                    selectedTrackId = null,
                    showGuideSelection = false,
                    hasAccess = false,
                    isRedeemed = false,
                    challengeId = null,
                    collection = null,
                    shareableUrl = "sharing.url",
                    selectableGuides = null,
                    prompt = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. " +
                            "Excepteur sint?",
                    order = 0,
                    playingNow = null,
                    images = images,
                    isSensitive = false,
                    isFavorite = false
                )
            )
        }
    }

    /**
     * The tracking name is whatever SectionTitles.extractTitle derives from this item, and context
     * may be null.
     */
    override fun trackingName(context: Context?): String {
        return SectionTitles.extractTitle(this, context)
    }
}
