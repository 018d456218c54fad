/*
 * Parcelable content item of an onboarding step with text, an optional image URL and optional
 * attributes; the attributes' subOptions list holds further content items, so content can nest to
 * any depth.
 */
package app.hallow.android.models.onboarding

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingStepContent(
    val id: Long,
    val text: String,
    val imageUrl: String?,
    val attrs: OnboardingStepContentAttrs?,
) : Parcelable {
    @Parcelize
    data class OnboardingStepContentAttrs(
        val quote: String?,
        val quotePriority: Long?,
        val time: Date?,
        val collectionId: Long?,
        val secondaryQuestionId: Long?,
        val subOptions: List<OnboardingStepContent>?,
        val placeholderText: String?,
    ) : Parcelable
}
