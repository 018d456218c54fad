/*
 * A request body that carries only the muted state to set for a channel.
 */
package app.hallow.android.models.directmessages

data class UpdateChannelNotificationsRequest(
    val isMuted: Boolean
)
