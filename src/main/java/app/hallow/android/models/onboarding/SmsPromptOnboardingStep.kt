package app.hallow.android.models.onboarding

import android.os.Parcelable
import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.Parcelize

/**
 * An onboarding step showing a set of [SmsChallenge]s
 * (each with a title, description, image, user count and color).
 */
@Parcelize
data class SmsPromptOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    val content: List<SmsChallenge>,
    override val requestNotificationPermissions: Boolean
) : OnboardingStep {
    /**
     * A challenge displayed by an [SmsPromptOnboardingStep].
     *
     * @property title the challenge's headline.
     * @property description a short explanation of the challenge.
     * @property imageUrl URL of the challenge's image.
     * @property userCount number of users.
     * @property colorHex the challenge's color, hex-encoded.
     */
    @Parcelize
    data class SmsChallenge(
        val title: String,
        val description: String,
        val imageUrl: String,
        val userCount: Long,
        val colorHex: String
    ) : Parcelable
}
