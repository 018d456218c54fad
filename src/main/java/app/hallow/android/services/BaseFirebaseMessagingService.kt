/*
 * Receives Firebase push messages and token refreshes. Each message's data map is copied into a
 * Bundle for the Parcelvoy checks. A Parcelvoy check-message push can only signal the event bus
 * and then stops. Every other push goes to the notification helper, which is told whether it came
 * from Parcelvoy. New tokens go to the registrar.
 */
package app.hallow.android.services

import androidx.core.os.bundleOf

import app.hallow.android.utilities.PushNotificationHelper
import app.hallow.android.utilities.PushTokenRegistrar

import adapters.logInfo

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.parcelvoy.android.Parcelvoy

import dagger.android.AndroidInjection

import flow.EventBus

import javax.inject.Inject

class BaseFirebaseMessagingService : FirebaseMessagingService() {

    @Inject lateinit var messagingServiceHelper: PushNotificationHelper
    @Inject lateinit var pushNotificationRegisterer: PushTokenRegistrar
    @Inject lateinit var displayParcelvoyNotification: EventBus<Unit>

    override fun onCreate() {
        // Injection comes before super.onCreate so the fields are set before any message or token
        // callback uses them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val pairs = remoteMessage.data.map {
            Pair(it.key, it.value)
        }.toTypedArray()

        val dataMap = bundleOf(*pairs)

        val isCheckMessage = Parcelvoy.isCheckMessagePush(dataMap)

        // Parcelvoy check-message pushes end here and only trigger a notification when content is available
        if (isCheckMessage) {
            if (dataMap.getString("content-available") == "1") {
                logInfo("Parcelvoy content was available")
                // This only emits on the event bus; any display is left to the bus's subscribers.
                displayParcelvoyNotification(Unit)
            }

            return
        }

        val isPv = Parcelvoy.isParcelvoyPush(dataMap)

        // The helper receives the original data map, not the Bundle.
        messagingServiceHelper.handleReceived(this, isPv, remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        pushNotificationRegisterer.registerToken(token)
    }
}
