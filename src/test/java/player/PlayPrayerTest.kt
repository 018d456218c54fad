package player

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.session.MediaSessionService
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.PlayerActivity
import app.hallow.android.scenes.lansavex.LansaVexV4Dialog
import app.hallow.android.scenes.player.service.AudioService
import app.hallow.android.utilities.AppConfig
import app.player.AudioPlayerViewModel
import backend.BackendStandIn
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import start.composeTexts
import start.idleUntil
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/**
 * Playing a prayer the way the prayer screen does sends its queue through the media service; the mini player shows its
 * title. When the player reports the prayer's end, the main activity opens the post-prayer screen the server sends for it.
 */
@RunWith(RobolectricTestRunner::class)
class PlayPrayerTest {
    private val backend = BackendStandIn()
    private val navigation = Robolectric.buildActivity(NavigationActivity::class.java)
    private val service = Robolectric.buildService(AudioService::class.java)
    private lateinit var activity: NavigationActivity
    private lateinit var player: AudioPlayerViewModel

    @After
    fun framesRunAgain() {
        navigation.pause().stop().destroy()
        service.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Signs [email] in, opens the main activity and plays prayer 41 through the media service, which it answers. */
    private fun playPrayer(email: String, beforeOpening: () -> Unit = {}): AudioService {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(41, "Evening Examen")
        signInWithEmail(email)
        beforeOpening()
        ShadowChoreographer.setPaused(true)
        activity = navigation.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The service comes after the window: under a paused choreographer Robolectric hands a due frame to the first
        // choreographer registered, and ExoPlayer's frame-release one would otherwise take the window's frames.
        // Robolectric starts no service on bindService: the bound connection gets the binder of the created service.
        val app = RuntimeEnvironment.getApplication()
        val audioService = service.create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            audioService.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))

        activity.setQueue(UpdateQueueRequest(QueueRequestItem(41, QueueRequestItem.ContentType.PRAYER)))
        player = ViewModelProvider(activity.appViewModelStore, activity.providerFactory)["PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java]
        idleUntil { player.lastMediaDescription.value != null }
        return audioService
    }

    /** The clickable Compose node under [view] that holds [text]. */
    private fun clickable(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun playedPrayerTitleReachesMiniPlayer() {
        playPrayer("play-prayer@example.com")
        idleUntil { activity.binding.toolbarLayout.titleText.text.toString() == "Evening Examen" }
        assertEquals("Evening Examen", player.lastMediaDescription.value?.item?.title)
        assertEquals("Evening Examen", activity.binding.toolbarLayout.titleText.text.toString())
    }

    @Test
    fun listenedTimeReachesBackend() {
        val exo = playPrayer("listening-time@example.com") {
            backend.addAudio(410, 41, "")
            backend.addAudioFile(410, silentWav(600))
        }.sessions.first().player
        // The prayer's recording (ten minutes) plays; the mini player's button pauses it. (Robolectric's audio track takes
        // all it is given at once, so a recording plays many times faster than the clock runs.)
        assertTrue("plays: ${exo.playbackState} ${exo.playerError}", idleUntil { exo.isPlaying && player.isPlaying.value == true })
        player.onPlayPause(true)
        assertTrue("paused", idleUntil { !exo.playWhenReady })
        val heard = exo.currentPosition

        // The service reports the session as PUT sessions/{uuid}: how far the prayer was heard, and the recording's length.
        fun reports() = backend.requests.filter { it.method == "PUT" && it.path.orEmpty().startsWith("/sessions/") }
            .map { JsonParser.parseString(it.body.clone().readUtf8()).asJsonObject }
        assertTrue("heard $heard, reports: ${reports()}", heard > 0 && idleUntil { reports().any { it.get("current_position").asLong == heard } })
        val report = reports().last()
        assertEquals(heard, report.get("current_position").asLong)
        assertEquals(41, report.get("content_id").asInt)
        assertEquals(410, report.get("audio_id").asInt)
        assertEquals(600_000L, report.get("duration").asLong)
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun miniPlayerShowsAfterLeavingPlayerAndItsButtonPauses() {
        val exo = playPrayer("mini-player@example.com") {
            backend.addAudio(410, 41, "")
            backend.addAudioFile(410, silentWav(600))
        }.sessions.first().player
        assertTrue("plays", idleUntil { exo.isPlaying })
        // The full player opens from the mini player, over the main activity, and is closed again.
        activity.binding.toolbarLayout.card.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        navigation.pause().stop()
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
        screen.get().closePlayer(true)
        screen.pause().stop().destroy()
        navigation.restart().resume()

        // Back in the main activity, the bar shows the prayer playing; its button pauses it.
        val bar = activity.binding.toolbarLayout
        assertTrue("mini player shows", idleUntil { bar.root.isShown && bar.titleText.text.toString() == "Evening Examen" })
        assertTrue("button shows", bar.avatarImage.isShown)
        // Drawn over the screen: the bar's card colour at its start edge.
        val at = IntArray(2).also { bar.card.getLocationInWindow(it) }
        val window = activity.window.decorView
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        assertEquals(bar.card.cardBackgroundColor.defaultColor, shot.getPixel(at[0] + 4, at[1] + bar.card.height / 2))
        bar.avatarImage.performClick()
        assertTrue("paused", idleUntil { !exo.playWhenReady })
    }

    @Test
    fun captionsInAppLanguageTurnOnForPrayerInAnotherLanguage() {
        // Prayer 41 is in Spanish; the app is in English.
        playPrayer("auto-captions@example.com") { backend.setPrayerLanguages(41, listOf("es")) }
        val state = activity.audioPlayerState!!
        state.setCaptionsOption(null)
        assertTrue("captions off, prayer known", idleUntil { !state.getCaptionsOverride().value && state.currentPrayerState.value != null })

        // The player reports an English captions track: captions turn on, with a toast saying so.
        val english = Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("en").build()
        state.onTracksChanged(Tracks(listOf(Tracks.Group(TrackGroup(english), false, intArrayOf(C.FORMAT_HANDLED), booleanArrayOf(false)))))
        assertEquals(activity.getString(R.string.subtitles_auto_enabled_toast_message), ShadowToast.getTextOfLatestToast())
        assertTrue("captions on", idleUntil { state.getCaptionsOverride().value })
    }

    @Test
    fun finishedPrayerOpensPostPrayerScreen() {
        val audioService = playPrayer("post-prayer@example.com") { backend.addPrayedPrayer(1, 41) }

        // What ExoPlayer tells the service when the prayer's audio has played to its end.
        audioService.onPlaybackStateChanged(Player.STATE_ENDED)
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { it is LansaVexV4Dialog } })
        // The screen draws the server's blocks (a reflection on the prayer just prayed); its done button closes it.
        val dialog = activity.supportFragmentManager.fragments.first { it is LansaVexV4Dialog } as LansaVexV4Dialog
        assertTrue(idleUntil { "Post prayer prompt reflection question" in composeTexts(dialog.requireView()) })
        clickable(dialog.requireView(), "General word done")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(idleUntil { !dialog.isAdded })
    }
}

/** [seconds] of silence as a WAV file (8-bit mono PCM, 8,000 samples a second), the recording a test gives the stand-in. */
fun silentWav(seconds: Int): ByteArray {
    val data = seconds * 8000
    val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
        .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        .put("data".toByteArray()).putInt(data)
    return header.array() + ByteArray(data) { 0x80.toByte() }
}

