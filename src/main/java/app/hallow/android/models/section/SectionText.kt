/*
 * Section item that shows a plain text reference; the tag and the tracking name both come from
 * that text. The preview function returns a fixed sample in the primary colour.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionText(
    override val id: Int,
    override val referenceType: String,
    val reference: TextReference
) : SectionItem, Parcelable {
    /**
     * The same id with different text gives a different tag; the preview item yields 11-This is a
     * preview text.
     */
    override val tag: String get() {
        return "${id}-${reference.text}"
    }

    override fun trackingName(context: Context?): String {
        return reference.text
    }

    companion object {
        fun preview(): SectionText {
            return SectionText(
                id = 11,
                referenceType = "",
                reference = TextReference(
                    text = "This is a preview text",
                    color = HallowColor.PRIMARY
                )
            )
        }
    }
}
