/*
 * Parcelable prayer intention that keeps its gradient as a private id and resolves it through
 * IntentionGradient only on request.
 */
package app.hallow.android.models.community

import android.os.Parcelable
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class Intention(
    val id: Int,
    val user: UserProfileSlim?,
    val source: String,
    val createdAt: ZonedDateTime,
    val text: String,
    private val gradientId: Int,
    val viewed: Boolean,
    val prayedForSummary: PrayedForSummary
) : Parcelable {
    /**
     * The lookup runs again on each call; gradientId is reachable only this way.
     */
    fun getGradient(): IntentionGradient {
        return IntentionGradient.fromId(gradientId)
    }
}
