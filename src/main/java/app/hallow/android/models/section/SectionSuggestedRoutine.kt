/*
 * Section item that wraps a suggested routine, keyed by its section id and routine id and tracked
 * under the routine title. The companion's preview builds a sample with random ids, LoremIpsum
 * text, images taken from collection ids and an empty item list.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcelable
import app.hallow.android.models.Images
import app.hallow.android.models.routine.SuggestedRoutine
import kotlinx.parcelize.Parcelize
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import kotlin.random.Random

@Parcelize
data class SectionSuggestedRoutine(
    override val id: Int,
    override val referenceType: String,
    val reference: SuggestedRoutine
) : SectionItem, Parcelable {
    /**
     * Combining both ids keeps the tag distinct when one routine appears in several sections;
     * section 3 with routine 40 gives 3_40.
     */
    override val tag: String get() {
        return "${id}_${reference.id}"
    }

    override fun trackingName(context: Context?): String {
        return reference.title
    }

    companion object {
        /**
         * Returns a fresh sample on each call, with no routine items and hasAccess false.
         */
        fun preview(): SectionSuggestedRoutine {
            // Both ids come from Random.Default.nextInt(0, 10000), so the tag usually
            // differs between preview calls and two previews can occasionally share one.
            val id = Random.Default.nextInt(0, 10000)
            // colorHex comes from a copy of collection 1450's images with colorHex replaced, so it
            // is always #5F2393 whatever that collection holds.
            return SectionSuggestedRoutine(
                id = id,
                referenceType = "",
                reference = SuggestedRoutine(
                    id = Random.Default.nextInt(0, 10000),
                    title = LoremIpsum(1).values.first(),
                    subtext = LoremIpsum(15).values.first(),
                    description = LoremIpsum(6).values.first(),
                    topText = "1,001 praying now",
                    imageUrl = Images.fromCollectionId(210).large,
                    colorHex = Images.fromCollectionId(1450).copy(colorHex = "#5F2393").colorHex,
                    hasAccess = false,
                    language = "english",
                    items = emptyList()
                )
            )
        }
    }
}
