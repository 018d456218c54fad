package app.hallow.android.models.section

import android.content.Context
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionAiPrompt(
    override val id: Int,
    override val referenceType: String,
    val reference: AiPromptReference
) : SectionItem {

    override fun trackingName(context: Context?): String {
        return reference.text
    }

    /**
     * Id joined to the prompt text, e.g. id 5 with "Pray" gives "5-Pray". Tracking uses the text
     * alone.
     */
    override val tag: String get() {
        return "$id-${reference.text}"
    }
}
