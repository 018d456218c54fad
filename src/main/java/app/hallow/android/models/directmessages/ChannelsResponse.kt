package app.hallow.android.models.directmessages

/** The user's channels, newest activity first. */
data class ChannelsResponse(val results: List<Channel>)
