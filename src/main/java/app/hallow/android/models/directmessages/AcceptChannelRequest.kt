package app.hallow.android.models.directmessages

/** The body that accepts a message request. */
data class AcceptChannelRequest(val accepted: Boolean = true)
