package lansavex

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.lansavex.LansaVexV4Dialog
import app.hallow.android.scenes.player.service.AudioService
import app.hallow.android.utilities.AppConfig
import app.player.AudioPlayerViewModel
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/** When the player reports the end of a prayer, the main activity opens the post-prayer screen the server sends for it. */
@RunWith(RobolectricTestRunner::class)
class PostPrayerTest {
    private val backend = BackendStandIn()
    private val navigation = Robolectric.buildActivity(NavigationActivity::class.java)
    private val service = Robolectric.buildService(AudioService::class.java)

    @After
    fun framesRunAgain() {
        navigation.pause().stop().destroy()
        service.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun finishedPrayerOpensPostPrayerScreen() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(41, "Evening Examen")
        signInWithEmail("post-prayer@example.com")
        backend.addPrayedPrayer(1, 41)
        ShadowChoreographer.setPaused(true)
        val activity = navigation.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The service after the window (see PlayPrayerTest); the bound connection gets the created service's binder.
        val app = RuntimeEnvironment.getApplication()
        val audioService = service.create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            audioService.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        activity.setQueue(UpdateQueueRequest(QueueRequestItem(41, QueueRequestItem.ContentType.PRAYER)))
        val player = ViewModelProvider(activity.appViewModelStore, activity.providerFactory)["PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java]
        idleUntil { player.lastMediaDescription.value != null }

        // What ExoPlayer tells the service when the prayer's audio has played to its end.
        audioService.onPlaybackStateChanged(Player.STATE_ENDED)
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { it is LansaVexV4Dialog } })
    }
}
