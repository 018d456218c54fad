package app.hallow.android.models.directmessages

/** One page of a channel's (or thread's) messages. */
data class ChannelMessages(val results: List<DirectMessage>)
