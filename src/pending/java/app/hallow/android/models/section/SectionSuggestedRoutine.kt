package app.hallow.android.models.section

import android.content.Context
import android.os.Parcelable
import app.hallow.android.models.Images
import app.hallow.android.models.routine.SuggestedRoutine
import collections.ListUtils
import kotlinx.parcelize.Parcelize
import placeholder.PlaceholderText
import random.RandomSource
import sequences.SequenceUtils

@Parcelize
data class SectionSuggestedRoutine(
    override val id: Int,
    override val referenceType: String,
    val reference: SuggestedRoutine
) : SectionItem, Parcelable {
    override val tag: String get() {
        return "${id}_${reference.id}"
    }

    override fun trackingName(context: Context?): String {
        return reference.title
    }

    companion object {
        fun preview(): SectionSuggestedRoutine {
            // Both ids come from RandomSource.Default.nextInt(0, 10000), so the tag usually
            // differs between preview calls and two previews can occasionally share one.
            val id = RandomSource.Default.nextInt(0, 10000)
            // colorHex ends up as the literal set on the copy, not the value from the collection
            // images.
            return SectionSuggestedRoutine(
                id = id,
                referenceType = "",
                reference = SuggestedRoutine(
                    id = RandomSource.Default.nextInt(0, 10000),
                    title = SequenceUtils.first(PlaceholderText(1).values()),
                    imageDescription = SequenceUtils.first(PlaceholderText(15).values()),
                    description = SequenceUtils.first(PlaceholderText(6).values()),
                    active = "1,001 praying now",
                    images = Images.fromCollectionId(210).large,
                    colorHex = Images.fromCollectionId(1450).copy(colorHex = "#5F2393").colorHex,
                    isReligious = false,
                    status = "english",
                    requiredSubscriptions = ListUtils.emptyList()
                )
            )
        }
    }
}
