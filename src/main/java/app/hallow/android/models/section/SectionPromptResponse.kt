/*
 * Holds a prompt-response post as a parcelable section item. Its tag is the id as text, and its
 * tracking name is the analyticsName of the post's referenceType.
 */
package app.hallow.android.models.section

import android.content.Context
import app.hallow.android.models.community.Post
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionPromptResponse(
    override val id: Int,
    override val referenceType: String,
    val reference: Post.PromptResponsePost
) : SectionItem {
    override val tag: String
        get() = id.toString()

    override fun trackingName(context: Context?): String {
        return reference.referenceType.analyticsName
    }
}
