/*
 * A message-content singleton with no text and no reactions. Parcelize and kotlinx serialization
 * generate its parcel and serial forms.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.ReactionSummary
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data object UnknownContent : MessageContent {
    override val text: String? = null
    override val reactions: ReactionSummary? = null
}
