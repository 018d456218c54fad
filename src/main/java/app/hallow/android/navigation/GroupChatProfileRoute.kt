/*
 * Serializable navigation route carrying a GroupChannel together with a muted flag for the chat.
 */
package app.hallow.android.navigation

import app.hallow.android.models.directmessages.GroupChannel
import kotlinx.serialization.Serializable

@Serializable
data class GroupChatProfileRoute(
    val channel: GroupChannel,
    val isChatMuted: Boolean
)
