/*
 * Handles the broadcast sent when a notification is dismissed. It reads the NotificationData
 * parcelled in the intent extras, leaves a Bugsnag breadcrumb and sends a tracking event with the
 * channel ID and uuid.
 */
package app.hallow.android.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import adapters.SdkVersion
import app.hallow.android.models.NotificationData
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import dagger.android.AndroidInjection
import javax.inject.Inject

class NotificationDismissedReceiver : BroadcastReceiver() {

    @Inject
    lateinit var tracker: EventTracker

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must run first because tracker is a lateinit field that is read below.
        AndroidInjection.inject(this, context)
        intent.extras?.let {
            // The typed getParcelable overload exists only from Tiramisu on; older versions use
            // the untyped call with a safe cast, which gives null for any other type.
            val notificationData = if (SdkVersion.isAtLeastTiramisu()) {
                it.getParcelable("NOTIFICATION_DATA_KEY", NotificationData::class.java)
            } else {
                it.getParcelable<Parcelable>("NOTIFICATION_DATA_KEY") as? NotificationData
            }

            // Intents without extras or without this key are ignored silently.
            if (notificationData != null) {
                Bugsnag.leaveBreadcrumb(
                    "Notification Dismissed",
                    mapOf("Data" to notificationData),
                    BreadcrumbType.LOG,
                )

                tracker.trackEventWithValues(
                    "Dismissed Notification",
                    "category" to notificationData.channelId,
                    "uuid" to notificationData.uuid,
                )
            }
        }
    }
}
