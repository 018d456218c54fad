/*
 * Holds a channel id together with a DirectMessage and has no behaviour of its own.
 */
package app.hallow.android.models.directmessages

data class DirectMessageCreatedResponse(
    val channelId: Int,
    val message: DirectMessage
)
