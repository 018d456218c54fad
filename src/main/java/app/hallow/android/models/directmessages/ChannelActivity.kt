package app.hallow.android.models.directmessages

/** Which channels have unread messages and which are open requests; [total] is the unread count. */
data class ChannelActivity(
    val unreadChannelIds: Set<Int>,
    val requestChannelIds: Set<Int>,
) {
    val total: Int get() = unreadChannelIds.size
}
