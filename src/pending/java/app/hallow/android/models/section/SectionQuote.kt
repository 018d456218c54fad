package app.hallow.android.models.section

import android.content.Context
import app.hallow.android.models.QuoteData
import kotlinx.parcelize.Parcelize
import section.SectionText2

@Parcelize
data class SectionQuote(
    override val id: Int,
    override val referenceType: String,
    val reference: QuoteData
) : SectionItem {

    /**
     * The tag is the section id as text.
     */
    override val tag: String
        get() = id.toString()

    /**
     * The analytics name is the section text rather than a title.
     */
    override fun trackingName(context: Context?): String {
        return SectionText2.getSectionText(this, context)
    }
}
