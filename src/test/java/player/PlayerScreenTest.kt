/*
 * Signs a user in, starts the navigation activity with frames paused, taps the mini player card
 * and checks that the intent it records names the player activity. That intent then builds the
 * player activity, whose nav host must come to hold the audio player fragment, with its view, as
 * its first child fragment. Teardown closes the player screen only if it was built, then lets
 * frames run again and drains the main looper before the backend stops.
 */
package player

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.hallow.android.R
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.PlayerActivity
import app.hallow.android.utilities.AppConfig
import app.player.AudioPlayerFragment
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/** A tap on the mini player opens the full player, as the program opens it; the player screen hosts the player scene. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private val backend = BackendStandIn()
    private val navigation = Robolectric.buildActivity(NavigationActivity::class.java)
    private var player: ActivityController<PlayerActivity>? = null

    @After
    fun framesRunAgain() {
        player?.pause()?.stop()?.destroy()
        navigation.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun miniPlayerTapOpensPlayer() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("player-screen@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = navigation.setup().get()
        // idleFor moves the paused clock on, so delayed main-thread work from startup gets to run;
        // plain idling would leave it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        activity.binding.toolbarLayout.card.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PlayerActivity::class.java.name, started.component?.className)

        val screen = Robolectric.buildActivity(PlayerActivity::class.java, started).also { player = it }.setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        // The wait's result is not asserted: a timeout shows up in the check below, which also
        // requires the player fragment to be the first child.
        idleUntil { host.childFragmentManager.fragments.any { it is AudioPlayerFragment && it.view != null } }
        assertEquals(AudioPlayerFragment::class.java, host.childFragmentManager.fragments.firstOrNull()?.javaClass)
    }
}
