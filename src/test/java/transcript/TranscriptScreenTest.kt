package transcript

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.player.TosFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/** The transcript link of an audio file opens the transcript screen, whose web view loads the transcript of that audio's prayer. */
@RunWith(RobolectricTestRunner::class)
class TranscriptScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun transcriptLinkLoadsThePrayersTranscript() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        backend.addAudio(42, 7, "O Jesus, through the Immaculate Heart of Mary...")
        signInWithEmail("transcript-screen@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The deeplink names audio 42, not the prayer, yet the page's title must be prayer 7's,
        // reached through that audio.
        activity.currentScene()!!.handleDeeplink(Deeplink.getTranscriptDeeplink(42, false, "#ff336699"))
        idleUntil { activity.currentScene()?.view?.let { webViewUrl(it) } != null }

        assertEquals(TosFragment::class.java, activity.currentScene()?.javaClass)
        val page = Uri.parse(webViewUrl(activity.currentScene()!!.requireView()))
        assertEquals("Morning Offering", page.getQueryParameter("title"))
        // The transcript address is the backend's base URL plus transcripts/42.txt, keyed by the
        // audio's id rather than the prayer's.
        assertEquals(backend.url() + "transcripts/42.txt", page.getQueryParameter("transcriptUrl"))
    }

    /**
     * Depth-first search in child order: the first WebView with a loaded URL wins, and null means
     * none has loaded anything yet.
     */
    private fun webViewUrl(view: View): String? = when (view) {
        is WebView -> shadowOf(view).lastLoadedUrl
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewUrl(view.getChildAt(it)) }
        else -> null
    }
}
