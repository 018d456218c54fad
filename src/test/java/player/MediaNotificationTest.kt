/*
 * Creates AudioService without starting it, obtains a session from onGetSession as a connecting
 * controller would, and adds it. The session's player is given one prepared item with a title and
 * subtitle. The test then asks the service to update its notification in a loop until the
 * notification manager holds one under id 100, and checks that notification's channel, title and
 * subtitle text.
 */
package player

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaSession
import app.hallow.android.scenes.player.service.AudioService
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The audio service's session posts its item's notification through the app's own provider (channel, title, subtitle). */
@RunWith(RobolectricTestRunner::class)
class MediaNotificationTest {

    @Test
    fun playingItemNotificationComesFromAppProvider() {
        AppConfig.apiUrl = BackendStandIn().start()
        // create() runs only onCreate; no controller connects, so the session is fetched and added
        // by hand below.
        val controller = Robolectric.buildService(AudioService::class.java).create()
        val service = controller.get()
        // What the service does when a controller connects: hand out its session and add it.
        val session = service.onGetSession(
            MediaSession.ControllerInfo.createTestOnlyControllerInfo(service.packageName, 0, 0, 0, 0, true, Bundle.EMPTY)
        )!!
        service.addSession(session)
        val metadata = MediaMetadata.Builder().setTitle("Morning Prayer").setSubtitle("Day 3").build()
        // The uri is only there to give the item something to prepare; the assertions read only
        // its metadata.
        session.player.setMediaItem(MediaItem.Builder().setMediaId("m1").setUri("https://example.invalid/a.mp3").setMediaMetadata(metadata).build())
        session.player.prepare()
        val manager = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Each pass asks for an update, drains the main looper and sleeps 50 ms, for up to 20
        // seconds; a still-null notification then fails at the !! below.
        val end = System.currentTimeMillis() + 20_000
        var posted: Notification? = null
        while (posted == null && System.currentTimeMillis() < end) {
            service.onUpdateNotification(session, false)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            // The notification is looked up by id 100 only; one posted under any other id leaves
            // posted null.
            posted = manager.getNotification(100)
        }
        assertEquals("hallow.audio", posted!!.channelId)
        assertEquals("Morning Prayer", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Day 3", posted.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString())
        controller.destroy()
    }
}
