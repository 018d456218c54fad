/*
 * Supplies the Cast framework's configuration, which it gets by calling getCastOptions. The
 * configuration holds the receiver app id and a media notification with rewind, play/pause,
 * forward and stop-casting buttons that opens NavigationActivity. It also sets how sessions start
 * and end, and adds no extra session providers.
 */
package app.hallow.android.scenes.player.service

import android.content.Context
import app.hallow.android.scenes.NavigationActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import java.util.concurrent.TimeUnit

class CastOptionsProvider : OptionsProvider {

    companion object
    {

        const val APP_ID = "CAST_RECEIVER_APP_ID" // Receiver app-id
    }

    override fun getCastOptions(context: Context): CastOptions {

        val buttonActions = listOf(
            MediaIntentReceiver.ACTION_REWIND,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_FORWARD,
            MediaIntentReceiver.ACTION_STOP_CASTING)

        // Indexes into buttonActions: 1 is toggle playback and 3 is stop casting, the two buttons
        // shown in the compact notification.
        val compactButtonActions = intArrayOf(1, 3)
        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compactButtonActions)
            .setSkipStepMs(TimeUnit.SECONDS.toMillis(15))
            .setTargetActivityClassName(NavigationActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setMediaSessionEnabled(false)
            .setNotificationOptions(notificationOptions)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(APP_ID)
            .setCastMediaOptions(mediaOptions)
            .setRemoteToLocalEnabled(false)
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    /**
     * Returns a new empty list, so no extra session providers are registered.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider> {
       val providers = mutableListOf<SessionProvider>()
       return providers
    }

}
