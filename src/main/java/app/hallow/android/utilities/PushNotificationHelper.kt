package app.hallow.android.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.hallow.android.R
import app.hallow.android.models.NotificationData
import app.hallow.android.repositories.EventRepository
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.workers.DirectMessageNotificationWorker
import dagger.Lazy

/**
 * Turns a received push into a notification: direct messages go to their worker (one chain per
 * channel), every other push is shown at once on its own channel, opening its link in the router.
 */
class PushNotificationHelper(
    private val context: Lazy<Context>,
    private val eventRepository: EventRepository,
) {

    fun handleReceived(context: Context, isParcelvoy: Boolean, data: Map<String, String>) {
        val notificationData = NotificationData(data)
        if (notificationData.directMessageData != null) {
            DirectMessageNotificationWorker.enqueue(context, notificationData)
            return
        }
        val builder = builder(context, notificationData.channelId, notificationData.url)
            .setContentTitle(notificationData.title)
            .setContentText(notificationData.message)
        notify(context, notificationData.uuid?.hashCode() ?: notificationData.hashCode(), null, builder)
    }

    /** A notification on [channelId] (created on first use) that opens [url] through the router. */
    fun builder(context: Context, channelId: String, url: String?): NotificationCompat.Builder {
        val manager = NotificationManagerCompat.from(context)
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }
        val intent = Intent(context, RouterActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            action = Intent.ACTION_VIEW
            url?.let { data = Uri.parse(it) }
        }
        val pendingIntent = PendingIntent.getActivity(
            context, url.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
    }

    /** Posts unless the user has turned notifications off. */
    fun notify(context: Context, id: Int, tag: String?, builder: NotificationCompat.Builder) {
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            manager.notify(tag, id, builder.build())
        }
    }
}
