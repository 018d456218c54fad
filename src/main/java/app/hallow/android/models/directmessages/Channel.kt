package app.hallow.android.models.directmessages

import android.os.Parcelable
import java.time.ZonedDateTime

/**
 * A direct-message channel: a user pair, a community's default channel or a group
 * (ChannelDeserializer picks the type from "channel_type").
 */
interface Channel : Parcelable {
    val id: Int
    val name: String
    val mostRecentMessage: DirectMessage?
    val usersCount: Int
    val isMuted: Boolean
    val lastTimeRead: ZonedDateTime
    val mostRecentMessageNotPostedByMeCreatedAt: ZonedDateTime?
    val imageUrl: String?
    val analyticsType: String
    val isRequest: Boolean get() = ChannelHelpers.isPendingRequest(this)
    val isUnread: Boolean get() = ChannelHelpers.hasUnreadMessages(this)
}
