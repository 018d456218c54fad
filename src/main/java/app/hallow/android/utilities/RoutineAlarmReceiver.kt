/*
 * Receives routine alarm broadcasts and acts by intent action. A stop action pauses playback and
 * removes the alarm notification. A snooze action does the same and also schedules the routine
 * again. Any other action shows a full-screen alarm notification and queues the routine for
 * playback. The notification's stop and snooze buttons send broadcasts back to this receiver with
 * the routine ID, so one receiver handles both the alarm and the responses to it. Notification ID
 * 1345 is shared by showAlarmNotification and cancelAlarm.
 */
package app.hallow.android.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import adapters.SdkVersion
import adapters.formatTime
import adapters.logWarningWithTag
import adapters.toDate
import adapters.toSpannableBuilder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat.getSystemService
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.routine.Routine
import app.hallow.android.scenes.routine.AlarmActivity
import app.player.MediaControllerManager
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import dagger.android.AndroidInjection
import java.util.Date
import javax.inject.Inject

class RoutineAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var mediaControllerManager: MediaControllerManager

    override fun onReceive(context: Context, intent: Intent) {
        logWarningWithTag("RoutineAlarmReceiver", "onReceive()")
        AndroidInjection.inject(this, context)

        // Get the routine ID from the intent.
        val routineId: Long = intent.getLongExtra("app.hallow.android.ROUTINE_ID_KEY", -1L)
        // The routine is looked up from stored data by ID. The -1 default marks a missing extra,
        // and either that or a failed lookup ends the call with nothing done.
        val routine = RoutineAlarmStore.getStoredRoutine(context, routineId)

        if (routineId == -1L || routine == null) return
        val isStopIntent = intent.action == "app.hallow.android.ACTION_STOP"
        val isSnoozeIntent = intent.action == "app.hallow.android.ACTION_SNOOZE"
        logWarningWithTag(
            "RoutineAlarmReceiver",
            "routine: ${routine.id}, isStopIntent: $isStopIntent, isSnoozeIntent: $isSnoozeIntent",
        )
        Bugsnag.leaveBreadcrumb(
            "Received Alarm Intent",
            mapOf("routine" to routine.id, "isStopIntent" to isStopIntent, "isSnoozeIntent" to isSnoozeIntent),
            BreadcrumbType.MANUAL,
        )

        // Stop and snooze both return early, so only the plain alarm path reaches the queue call
        // at the end.
        if (isStopIntent) {
            // Stop the alarm, we can just pause the mediaController.
            mediaControllerManager.pause()
            cancelAlarm(context)
            return
        } else if (isSnoozeIntent) {
            // Stop the alarm and then reschedule it.
            mediaControllerManager.pause()
            cancelAlarm(context)
            // The stored routine is scheduled again with both exactAlarm and testMode set to true.
            RoutineAlarmScheduler.scheduleRoutine(context, routine, exactAlarm = true, testMode = true)
            return
        } else {
            logWarningWithTag("RoutineAlarmReceiver", "Alarm triggered for routineId: ${routine.id} at ${Date().formatTime(
                context
            )}")
            // The formatted time of the routine's next iteration is passed along as the title
            // fallback.
            showAlarmNotification(context, routine, routine.nextIterationZoned.toDate().formatTime(context))
        }

        // Queue the routine to play audio
        mediaControllerManager.setQueue(UpdateQueueRequest(QueueRequestItem(routine.id, QueueRequestItem.ContentType.ROUTINE_BLOCK)), null, null, false)
    }


    /**
     * The channel is created only once; if alarm_channel already exists, creation is skipped and
     * the existing settings stay. The channel itself plays no sound and uses no vibration or
     * lights.
     */
    private fun createAlarmChannel(context: Context) {
        if (NotificationManagerCompat.from(context).getNotificationChannel("alarm_channel") == null) {
            val channel = NotificationChannel("alarm_channel", context.getString(R.string.alarm_notification_channel_name), NotificationManager.IMPORTANCE_HIGH).apply {
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                enableLights(false)
                enableVibration(false)
                setSound(null, null)
            }
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }
    }

    private fun showAlarmNotification(context: Context, routine: Routine, routineTime: String) {
        // PendingIntent for stopping the alarm
        val stopIntent = Intent(context, RoutineAlarmReceiver::class.java).apply {
            action = "app.hallow.android.ACTION_STOP"
            putExtra("app.hallow.android.ROUTINE_ID_KEY", routine.id)
        }
        // Request codes 1001 and 1002 keep the stop and snooze PendingIntents apart, and
        // FLAG_UPDATE_CURRENT refreshes the routine ID extra when a matching one already exists.
        val stopPendingIntent = PendingIntent.getBroadcast(context, 1001, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // PendingIntent for snoozing the alarm
        val snoozeIntent = Intent(context, RoutineAlarmReceiver::class.java).apply {
            action = "app.hallow.android.ACTION_SNOOZE"
            putExtra("app.hallow.android.ROUTINE_ID_KEY", routine.id)
        }
        val snoozePendingIntent = PendingIntent.getBroadcast(context, 1002, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val audioManager: AudioManager? = getSystemService(context, AudioManager::class.java)
        if (audioManager != null) {
            val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

            // Raises the music stream to 60% of its maximum when it is lower, and never lowers it.
            // For a maximum of 15 the threshold is (15 * 0.6).toInt() = 9, so a current volume of
            // 4 becomes 9. A maximum of 1 gives 0, which coerceAtLeast lifts to 1.
            val threshold = (maxVolume * 0.6f).toInt().coerceAtLeast(1)

            if (currentVolume < threshold) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, threshold, 0)
            }
        }

        // Notification channels exist only from Android O, so earlier versions skip creating one.
        if (SdkVersion.isAtLeastO()) {
            createAlarmChannel(context)
        }

        // The title is the alarm label followed by the first routine item's title, or by the
        // formatted time when the routine has no items.
        val title: CharSequence = context.getString(R.string.routine_list_alarm).toSpannableBuilder().append(" ").append(routine.items.firstOrNull()?.title ?: routineTime)

        // Build the notification
        val notification = NotificationCompat.Builder(context, "alarm_channel")
            .setSmallIcon(R.drawable.ic_hallow_icon_small)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(title)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setColor(Color.WHITE)
            .setFullScreenIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    AlarmActivity.createIntent(context, routine),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
                true,
            )
            .addAction(R.drawable.exo_notification_pause, context.getString(R.string.alarm_stop_cta), stopPendingIntent)
            .addAction(R.drawable.ic_notification_bell_circle, context.getString(R.string.alarm_snooze_cta), snoozePendingIntent)
            .build()

        // Show the notification
        NotificationManagerCompat.from(context).notify(1345, notification)
    }

    companion object {

        /**
         * Helper method to cancel the alarm notification.
         */
        fun cancelAlarm(context: Context) {
            // Uses the same ID, 1345, that showAlarmNotification posts with, so it removes that
            // notification.
            NotificationManagerCompat.from(context).cancel(1345)
        }
    }
}
