package player

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.PlayerActivity
import app.hallow.android.scenes.player.service.AudioService
import app.hallow.android.models.SessionIntention
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.ConsumableEvent
import app.player.AudioPlayerFragment
import app.player.AudioPlayerViewModel
import backend.BackendStandIn
import databinding.MediaActionsBinding
import databinding.MediaPlayerControlsBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.laidOut
import start.nodes
import start.roots
import start.windows
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/**
 * The full-screen player's controls and its options sheet (speed, sleep timer, background sounds) reach the media
 * service: two prayers are queued through the main activity, the mini player opens the player screen, and each control
 * is checked on the service's own player (seeking on a prayer whose recording the stand-in serves).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    private val backend = BackendStandIn()
    private val navigation = Robolectric.buildActivity(NavigationActivity::class.java)
    private val service = Robolectric.buildService(AudioService::class.java)
    private var playerScreen: ActivityController<PlayerActivity>? = null
    private lateinit var fragment: AudioPlayerFragment
    private lateinit var audioService: AudioService

    @After
    fun framesRunAgain() {
        playerScreen?.pause()?.stop()?.destroy()
        navigation.pause().stop().destroy()
        service.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    private val player: Player get() = audioService.sessions.first().player

    /** Plays prayers 41 and 42 through the media service, as [PlayPrayerTest] does, and opens the player screen from the mini player. */
    private fun openPlayer(email: String, beforeOpening: () -> Unit = {}) {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(41, "Evening Examen")
        backend.addPrayer(42, "Morning Offering")
        backend.addBackgroundTrack(77, "Rain")
        beforeOpening()
        signInWithEmail(email)
        ShadowChoreographer.setPaused(true)
        val activity = navigation.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The service comes after the window (see PlayPrayerTest).
        val app = RuntimeEnvironment.getApplication()
        audioService = service.create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            audioService.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        activity.setQueue(UpdateQueueRequest(0, listOf(
            QueueRequestItem(41, QueueRequestItem.ContentType.PRAYER), QueueRequestItem(42, QueueRequestItem.ContentType.PRAYER))))
        assertTrue(idleUntil { audioService.sessions.firstOrNull()?.player?.mediaItemCount == 2 && activity.binding.toolbarLayout.titleText.text.isNotEmpty() })

        activity.binding.toolbarLayout.card.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, started).also { playerScreen = it }.setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        assertTrue(idleUntil { host.childFragmentManager.fragments.any { it is AudioPlayerFragment && it.view != null } })
        fragment = host.childFragmentManager.fragments.first { it is AudioPlayerFragment } as AudioPlayerFragment
    }

    private inline fun <reified T : ViewDataBinding> binding(): T? = bindings(fragment.requireView()).filterIsInstance<T>().firstOrNull()

    /** The data bindings of a view tree (the player screen's included layouts each have their own). */
    private fun bindings(view: View): List<ViewDataBinding> = listOfNotNull(DataBindingUtil.getBinding<ViewDataBinding>(view)) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { bindings(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun controlsReachMediaService() {
        openPlayer("player-controls@example.com")
        val controls = binding<MediaPlayerControlsBinding>()!!

        controls.playButton.performClick()
        assertTrue("play reaches the service", idleUntil { player.playWhenReady })
        controls.nextButton.performClick()
        assertTrue("next: ${player.currentMediaItemIndex}", idleUntil { player.currentMediaItemIndex == 1 })
        controls.previousButton.performClick()
        assertTrue("previous: ${player.currentMediaItemIndex}", idleUntil { player.currentMediaItemIndex == 0 })
    }

    @Test
    fun forwardAndRewindSeekTheMediaService() {
        // A ten-minute recording sent at one second of sound a second, so it can't play to its end while the test runs
        // (under Robolectric the audio track takes all it is given at once).
        openPlayer("player-seek@example.com") {
            backend.addAudio(410, 41, "")
            backend.addAudioFile(410, silentWav(600), bytesPerSecond = 8000)
        }
        assertTrue("seekable: ${player.playbackState} ${player.playerError}", idleUntil {
            player.duration == 600_000L && player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val seeks = mutableListOf<Long>()
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs - old.positionMs
            }
        })

        // ExoPlayer's increments: 15 s forward, 5 s back.
        val controls = binding<MediaPlayerControlsBinding>()!!
        controls.forwardButton.performClick()
        assertTrue("forward: $seeks", idleUntil { seeks.size == 1 })
        assertTrue("at ${player.currentPosition}", player.currentPosition >= 15_000L)
        controls.rewindButton.performClick()
        assertTrue("back: $seeks", idleUntil { seeks.size == 2 })
        // (A seek starts from the position the player estimates, its discontinuity from the one it last reported: they may differ a little.)
        assertTrue("seeks: $seeks", seeks[0] in 14_000L..16_000L && seeks[1] in -6_000L..-4_000L)
    }

    @Test
    fun nextPrayerDropsTheIntentionOfThePrevious() {
        openPlayer("player-intention@example.com")
        val viewModel = playerViewModel()
        viewModel.submitIntentions(listOf(SessionIntention.Intentions(41, emptyList())))
        assertTrue(idleUntil { viewModel.intentionsState.sessionIntention?.prayerId == 41 })

        binding<MediaPlayerControlsBinding>()!!.nextButton.performClick()
        assertTrue(idleUntil { player.currentMediaItemIndex == 1 })
        assertTrue("the intention was for prayer 41", idleUntil { viewModel.intentionsState.sessionIntention == null })
    }

    @Test
    fun sleepTimerStopsPlaybackWhenItRunsOut() {
        openPlayer("player-sleep@example.com")
        binding<MediaPlayerControlsBinding>()!!.playButton.performClick()
        assertTrue(idleUntil { player.playWhenReady })

        // The timer button of the player's action row opens the options sheet on its timer.
        binding<MediaActionsBinding>()!!.fifthImage.performClick()
        click("Timer option 15")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertTrue("still playing before the timer runs out", player.playWhenReady)
        assertTrue("paused when the timer runs out", idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); !player.playWhenReady })
    }

    @Test
    fun optionsSheetSetsSpeedAndBackgroundSound() {
        openPlayer("player-options@example.com")
        // The player screen's own event for its options sheet.
        playerViewModel().showCylaRixEvent.value = ConsumableEvent(Unit)

        click("Playback speed")
        click("1.5x")
        assertTrue("speed: ${player.playbackParameters.speed}", idleUntil { player.playbackParameters.speed == 1.5f })

        playerViewModel().showCylaRixEvent.value = ConsumableEvent(Unit)
        click("Background sounds")
        click("Rain")
        // The service starts the backend's track on its background player and tells the controllers which one plays.
        assertTrue(idleUntil { audioService.sessions.first().sessionExtras.getLong("KEY_BACKGROUND_QUEUE_ITEM_PRAYER_ID") == 77L })
        assertEquals(true, audioService.sessions.first().sessionExtras.getBoolean("KEY_BACKGROUND_STARTED"))
    }

    /** The player screen's shared view model, as the screens get it. */
    private fun playerViewModel() = navigation.get().let {
        ViewModelProvider(it.appViewModelStore, it.providerFactory)["PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java]
    }

    /** Taps the clickable Compose node that holds [text], in any window (the options sheet is a dialog). */
    private fun click(text: String) {
        assertTrue("offers $text: ${windows().flatMap { nodeTexts(it) }}", idleUntil { clickable(text) != null })
        clickable(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun clickable(text: String): SemanticsNode? = windows().flatMap { nodes(it) }
        .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
}
