/*
 * Drives the signed-in app under Robolectric to download a prayer's audio and then find the prayer
 * in the downloads list. The test seeds the backend with prayer 7, its audio record 70 and a
 * 4096-byte audio file, signs in, and starts NavigationActivity with Choreographer frames paused.
 * It opens the prayer through the scene injector, taps the options button and the Compose
 * "Download audio" entry, and compares the saved file byte for byte. It then goes back to the home
 * tab, opens the downloads route by deeplink and selects the sessions tab. The backend and the
 * activity controller are fields so that the @After method can tear both down.
 */
package downloads

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.repositories.StorageRepository
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.general.FilteredSectionFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import home.HomeFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.textViewTexts
import start.windows
import java.io.File
import java.time.Duration

/**
 * A prayer downloaded from its options (the prayer screen's options button, "Download audio"): the backend's download answer is
 * stored and its audio saved on the device; back on the home tab, the downloads link lists it among the downloaded sessions.
 */
@RunWith(RobolectricTestRunner::class)
class PrayerDownloadTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Teardown order matters: the activity is destroyed first, then frames are unpaused and
        // the main looper is drained, and only then is the backend shut down.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun downloadedPrayerAudioIsSaved() {
        // The API base URL must point at the started backend before sign-in or activity setup
        // makes any request.
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        backend.addAudio(70, 7, "Lord, I offer you this day.")
        // A fixed, non-uniform payload, so the final comparison checks the content and not just
        // the size.
        val bytes = ByteArray(4096) { (it % 251).toByte() }
        backend.addAudioFile(70, bytes)
        signInWithEmail("downloads@example.com")
        // Once the Choreographer is paused, frames run only as the main looper's clock advances,
        // as idleFor and idleUntil do.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Half a second of looper time lets the start-up scene settle before currentScene() is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.openPrayerById(7, AutoPlayCommand.NONE, -1, null, false)
        // Built as a lambda so each failure message shows the texts at the moment it is built:
        // Compose texts from every window plus classic TextView texts.
        val texts = { windows().flatMap { nodeTexts(it) } + textViewTexts(activity.window.decorView) }
        assertTrue("the prayer opens: ${texts()}", idleUntil { "Morning Offering" in textViewTexts(activity.window.decorView) })

        // The options button (the binding's shareButton), in the prayer screen's data-bound layout.
        fun views(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Walks the scene's whole view tree and takes the first view that carries a PrayerBinding;
        // firstNotNullOf throws if no view has one.
        val binding = views(activity.currentScene()!!.requireView()).firstNotNullOf { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? databinding.PrayerBinding }
        binding.shareButton.performClick()
        // The options sheet is Compose, so the entry is found by its text through clickable below,
        // in whichever window holds it.
        assertTrue("offers the download: ${texts()}", idleUntil { clickable("Download audio") != null })
        // Invokes the node's OnClick semantics action directly; the !! fails the test if the node
        // has no action lambda.
        clickable("Download audio")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The path is the one StorageRepository derives for audio id 70, not for prayer id 7.
        val saved = File(StorageRepository.audioFilePath(70))
        // Waits for the full length as well as existence, so a partly written file does not pass;
        // the failure message lists request paths to show how far the download got.
        assertTrue("the audio is saved: requests ${backend.requests.map { it.path }}", idleUntil { saved.exists() && saved.length() == bytes.size.toLong() })
        assertArrayEquals(bytes, saved.readBytes())

        // The downloads link, from the home tab: the downloaded prayer among the list's sessions (read from the device).
        binding.backButton.performClick()
        // The back button comes from the same prayer binding, so the test waits until the scene
        // has actually switched to HomeFragment.
        assertTrue("back on the home tab: ${activity.currentScene()}", idleUntil { activity.currentScene() is HomeFragment })
        // The downloads list is opened by a deeplink from the home scene rather than by a tap.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.DOWNLOADS))
        assertTrue("the downloads list opens: ${activity.currentScene()}", idleUntil { activity.currentScene() is FilteredSectionFragment })
        // The tab label is read from resources, so the check follows the string resource rather
        // than a hard-coded word.
        val sessions = activity.getString(app.hallow.android.R.string.filtered_section_sessions)
        assertTrue("shows its sessions tab: ${texts()}", idleUntil { clickable(sessions) != null })
        clickable(sessions)!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("lists the downloaded prayer: ${composeTexts(activity.window.decorView)}",
            idleUntil { "Morning Offering" in composeTexts(activity.window.decorView) })
    }

    /** The clickable Compose node that shows [text] (itself or its children), in any window. */
    private fun clickable(text: String): SemanticsNode? = windows().flatMap { nodes(it) }.lastOrNull {
        // The text may sit on the node or on any of its descendants; lastOrNull takes the last
        // match in the order that windows() and nodes() list them.
        it.config.getOrNull(SemanticsActions.OnClick) != null && nodes(it).any { n -> text in nodeTexts(n) }
    }
}
