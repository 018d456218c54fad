/*
 * Posts each direct message as a conversation notification. It clears the inbox refresh date,
 * skips the channel that is open now, publishes a shortcut for the channel, and builds a messaging
 * style with the sender and the signed-in user. It then posts the notification under the channel's
 * tag, followed by one group summary. Posting again with the same tag and id replaces that
 * channel's earlier notification.
 */
package app.hallow.android.utilities

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import app.hallow.android.R
import app.hallow.android.models.NotificationData
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository

/**
 * Shows a direct message as a conversation notification, one per channel (tagged by
 * [channelTag]) under a group summary; nothing is shown for the thread that is open now.
 */
class DirectMessageNotifier(
    private val channelShortcutPublisher: ChannelShortcutPublisher,
    private val userRepository: UserRepository,
    private val pushNotificationHelper: PushNotificationHelper,
    private val currentChannelHolder: IntegerHolder,
    private val sessionStore: SessionStore,
) {

    fun show(context: Context, notificationData: NotificationData, data: NotificationData.DirectMessageData) {
        // A new message makes the inbox refresh on its next visit.
        sessionStore.resetLastDmInboxRefreshDate()
        // The reset above still runs when this return skips the notification for the open thread.
        if (currentChannelHolder.value == data.channelId) return

        val sender = Person.Builder().setName(data.senderName).setKey(data.senderId.toString()).build()
        // The user's own Person falls back to the channel name when no user is stored.
        val me = Person.Builder().setName(userRepository.getUser()?.name ?: data.channelName).build()
        // The shortcut id and the notification tag are the same string; for example, channel 42
        // gives "dm_channel_42".
        val shortcutId = channelTag(data.channelId)
        channelShortcutPublisher.publishChannelShortcut(
            context, data.channelId, shortcutId, sender, data.channelName,
            IconCompat.createWithResource(context, R.drawable.ic_notifications),
        )
        val style = NotificationCompat.MessagingStyle(me)
            .setConversationTitle(data.channelName)
            .setGroupConversation(data.channelType == "group_channel")
            .addMessage(data.message, System.currentTimeMillis(), sender)
        val builder = pushNotificationHelper.builder(context, notificationData.channelId, notificationData.url)
            .setStyle(style)
            .setShortcutId(shortcutId)
            .setGroup(GROUP_KEY)
        pushNotificationHelper.notify(context, 0, shortcutId, builder)

        // The summary has no url, so tapping it opens the router without data. Its fixed id keeps
        // one summary for all channels.
        val summary = pushNotificationHelper.builder(context, notificationData.channelId, null)
            .setGroup(GROUP_KEY)
            .setGroupSummary(true)
        pushNotificationHelper.notify(context, summaryNotificationId, null, summary)
    }

    companion object {
        private const val GROUP_KEY = "dm_notifications"

        const val summaryNotificationId = 1_000_001

        fun channelTag(channelId: Int) = "dm_channel_$channelId"
    }
}
