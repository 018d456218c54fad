/*
 * Decides whether a media button broadcast reaches the media3 MediaButtonReceiver or is dropped.
 * Each call injects its fields, reads the intent and the Bluetooth setting synchronously, then
 * uses goAsync and does the rest in appScope. An event is forwarded only if the profile is
 * complete, it is not a Bluetooth press while such presses are set to be ignored, and the device
 * is online or has downloads. Play events also need a non-empty queue or downloads. Both the
 * forwarded and the ignored paths log the same metadata map and leave a Bugsnag breadcrumb.
 */
package app.hallow.android.scenes.player.service

import androidx.media3.session.MediaButtonReceiver
import logging.DebugLog
import adapters.isNextOrPreviousMediaIntent as isMediaButtonNavigationEvent
import adapters.isPlayPauseMediaIntent as isMediaButtonPlayEvent
import adapters.isStopMediaIntent as isMediaButtonStopEvent
import adapters.toDebugString
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.hallow.android.models.PlayerQueue
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.QueueRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConnectivityChecker
import app.hallow.android.utilities.ApiResult as Outcome
import app.hallow.android.utilities.getOrNull
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HallowMediaButtonReceiver : BroadcastReceiver() {

    /**
     * Created once per receiver object; logAndForward sends every accepted event through it.
     */
    private val mediaButtonReceiver = MediaButtonReceiver()

    /**
     * This and the other lateinit fields are filled by AndroidInjection.inject at the top of
     * onReceive; reading them before that throws UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository
    lateinit var prayerRepo: PrayerRepository
    lateinit var settingsRepository: SessionStore
    lateinit var networkStateManager: ConnectivityChecker
    lateinit var queueRepository: QueueRepository
    lateinit var appScope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent?) {
        // inject dependencies
        dagger.android.AndroidInjection.inject(this, context)

        // A null intent counts as neither a play nor a stop event.
        val isMediaButtonPlayEvent = intent?.isMediaButtonPlayEvent() ?: false
        val isMediaButtonStopEvent = intent?.isMediaButtonStopEvent() ?: false

        val packageName = intent?.getStringExtra(Intent.EXTRA_PACKAGE_NAME)
        // If the extra is absent, packageName is null, so contains returns false and the event is
        // treated as non-Bluetooth.
        val isBluetoothPackage = BLUETOOTH_PACKAGES.contains(packageName)
        val ignoreBluetoothPlayCommands =  settingsRepository.ignoreBluetoothPlayCommands

        // This runs in appScope after onReceive has returned; goAsync keeps the broadcast open
        // until it ends.
        val pendingResult = goAsync()
        appScope.launch {

            // These checks run in the coroutine, after onReceive has already returned.
            val isLoggedIn = userRepository.isProfileComplete()
            val hasInternet = networkStateManager.isOnline

            val hasDownloadedItems = prayerRepo.fetchDownloadedCollections().isNotEmpty()

            val metadata = mutableMapOf<String,Any?>(
                "isLoggedIn" to isLoggedIn,
                "hasInternet" to hasInternet,
                "hasDownloadedItems" to hasDownloadedItems,
                "isMediaButtonPlayEvent" to intent?.isMediaButtonPlayEvent(),
                "isMediaButtonNavigationEvent" to intent?.isMediaButtonNavigationEvent(),
                "isMediaButtonStopEvent" to isMediaButtonStopEvent,
                "isBluetoothPackage" to isBluetoothPackage,
                "ignoreBluetoothPlayCommands" to ignoreBluetoothPlayCommands,
                "intent" to intent?.toDebugString(),
                "packageName" to packageName
            )

            val shouldIgnoreBluetoothEvent = isBluetoothPackage && ignoreBluetoothPlayCommands
            // Example: offline with no downloaded collections means the event is ignored, even for
            // a logged-in user.
            val shouldIgnoreEvent = !hasInternet && !hasDownloadedItems

            if (isLoggedIn && !shouldIgnoreBluetoothEvent && !shouldIgnoreEvent) {
                if (isMediaButtonPlayEvent) {
                    // Any Throwable from fetching the queue becomes a Failure, so getOrNull gives
                    // null and the queue counts as unavailable.
                    val queueResult = try {
                        Outcome.Success(queueRepository.getQueue(true).get())
                    } catch (e: Throwable) {
                        Outcome.Failure(e)
                    }
                    val queue: PlayerQueue? = queueResult.getOrNull()
                    // A null queue, null items or an empty list all give false.
                    val isQueueAvailable = !queue?.items.isNullOrEmpty()
                    // Both branches forward the same way, so either a queue or downloads is enough
                    // for a play event.
                    if (isQueueAvailable) {
                        logAndForward(context, intent, metadata)
                    } else if (hasDownloadedItems) {
                        logAndForward(context, intent, metadata)
                    } else {
                        // Only this ignore path adds the is_queue_available key to the logged
                        // metadata.
                        metadata["is_queue_available"] = isQueueAvailable
                        DebugLog.log("HallowMediaButtonReceiver", "Ignoring Media Button Event \n${metadata}")
                        Bugsnag.leaveBreadcrumb("Ignoring Media Button Event",metadata, BreadcrumbType.LOG)
                    }
                } else {
                    // Non-play events, such as navigation or stop, skip the queue check.
                    logAndForward(context, intent, metadata)
                }
            } else {
                DebugLog.log("HallowMediaButtonReceiver", "Ignoring Media Button Event \n$metadata")
                Bugsnag.leaveBreadcrumb("Ignoring Media Button Event",metadata, BreadcrumbType.LOG)
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }


    /**
     * Each forwarded event is logged and breadcrumbed before being handed to mediaButtonReceiver.onReceive with
     * the same context and intent.
     */
    private fun logAndForward(context: Context, intent: Intent?, metadata: MutableMap<String, Any?>) {
        // If we have internet or downloaded items, then we can play something
        DebugLog.log("HallowMediaButtonReceiver", "Forwarding Media Button Event \n${metadata}")
        Bugsnag.leaveBreadcrumb("Forwarding Media Button Event",metadata, BreadcrumbType.LOG)
        mediaButtonReceiver.onReceive(context, intent)
    }

    companion object {
        /**
         * Compared with the sender's EXTRA_PACKAGE_NAME to spot Bluetooth presses.
         */
        private val BLUETOOTH_PACKAGES = setOf(
            "com.android.bluetooth",        // Standard Bluetooth
            "com.google.android.bluetooth" // Google Bluetooth
        )
    }
}
