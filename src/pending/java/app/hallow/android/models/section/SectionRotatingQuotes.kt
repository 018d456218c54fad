package app.hallow.android.models.section

import android.content.Context
import app.hallow.android.models.RotatingQuotesData
import kotlinx.parcelize.Parcelize
import section.SectionText2

@Parcelize
data class SectionRotatingQuotes(
    override val id: Int,
    override val referenceType: String,
    val reference: RotatingQuotesData
) : SectionItem {

    /**
     * The tag is only the id, so changes inside reference leave it unchanged.
     */
    override val tag: String get() = id.toString()

    override fun trackingName(context: Context?): String {
        return SectionText2.getSectionText(this, context)
    }

}
