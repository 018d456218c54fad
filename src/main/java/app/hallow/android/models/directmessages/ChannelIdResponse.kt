/*
 * Holds a single integer channel id as an immutable data class, so two responses are equal when
 * their ids match.
 */
package app.hallow.android.models.directmessages

data class ChannelIdResponse(val channelId: Int)
