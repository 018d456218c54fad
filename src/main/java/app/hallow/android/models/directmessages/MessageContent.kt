/*
 * Sealed parent of message content kinds; each exposes nullable text and reactions and is
 * parcelable and serializable.
 */
package app.hallow.android.models.directmessages

import android.os.Parcelable
import app.hallow.android.models.community.ReactionSummary
import kotlinx.serialization.Serializable

@Serializable
sealed interface MessageContent: Parcelable {
    val text: String?
    val reactions: ReactionSummary?
}
