package app.hallow.android.models.section

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionStreak(
    override val id: Int,
    override val referenceType: String,
    val reference: StreakReference
) : SectionItem, Parcelable {
    /**
     * The tag changes whenever the streak text changes, even when the id stays the same.
     */
    override val tag: String get() {
        return "$id-${reference.text}"
    }

    override fun trackingName(context: Context?): String {
        return reference.text
    }

    /**
     * Preview ids 0 and 1 differ, so both previews can be shown together with distinct tags.
     */
    companion object {
        fun preview(): SectionStreak {
            return SectionStreak(
                id = 0,
                referenceType = "",
                reference = StreakReference(2, "Today\u2019s your chance to start building your prayer habit.", false)
            )
        }

        fun previewComplete(): SectionStreak {
            return SectionStreak(
                id = 1,
                referenceType = "",
                reference = StreakReference(3, "Great, you prayed today! You kicked off your new prayer habit.", true)
            )
        }
    }
}
