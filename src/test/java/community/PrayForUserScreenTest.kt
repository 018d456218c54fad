package community

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaSessionService
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.PrayForUserFragment
import app.hallow.android.scenes.community.profiles.UserProfileFragment
import app.hallow.android.scenes.player.service.AudioService
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.signInWithEmail
import start.textViewTexts
import zenvivia.UserProfileDirections
import java.time.Duration

/** A friend's profile: its pray-for action opens the prayers to pray for them (from the backend); a picked prayer is queued as a session for them and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class PrayForUserScreenTest {
    /**
     * Started inside the test, which sets the API URL from it, and shut down last in teardown.
     */
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)
    /**
     * Only built here; the test creates it just before binding, and teardown destroys it.
     */
    private val service = Robolectric.buildService(AudioService::class.java)

    /**
     * The activity and service are destroyed before frames resume and the looper drains. The
     * backend is shut down last, so work posted during teardown still runs while it is up.
     */
    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        service.destroy()
        // The paused flag is static Robolectric state and would otherwise carry into later tests.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun prayForActionListsThePrayersAndAPickIsQueued() {
        AppConfig.apiUrl = backend.start()
        // User id 3 is the id the profile navigation below uses, and the "friends" relationship is
        // what the pray-for action is tested from.
        backend.addUserProfile(3, "Ann", "Lee", relationship = "friends")
        backend.addPrayForPrayer(51, "A Prayer for a Friend")
        backend.accountDefaults.add("has_completed_zalno_lio", JsonPrimitive(true))
        signInWithEmail("prayfor@example.com")
        // With frames paused, layout and composition advance only when the looper is idled, here
        // through 500 ms of looper time, so the start scene can settle.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Robolectric starts no service on bindService: the session's queue goes to the created media service.
        val app = RuntimeEnvironment.getApplication()
        // Any bindService for the AudioService component gets the binder that the created service
        // returns for the media session interface.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        activity.currentScene()!!.findNavController().navigate(UserProfileDirections.create(userId = 3))
        idleUntil { composeTexts(activity.window.decorView).contains("Pray for action") }
        // Invokes the semantics click action directly instead of a touch. The `!!` makes the test
        // fail at once if no clickable node has that text.
        clickable(activity.window.decorView, "Pray for action")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Waits for both the fragment and the prayer's title, because the list is filled after the
        // prayers load from the backend.
        idleUntil { activity.currentScene() is PrayForUserFragment && "A Prayer for a Friend" in textViewTexts(activity.currentScene()!!.requireView()) }
        assertEquals(PrayForUserFragment::class.java, activity.currentScene()?.javaClass)
        val list = activity.currentScene()!!.requireView()
        assertTrue("the prayer: ${textViewTexts(list)}", "A Prayer for a Friend" in textViewTexts(list))

        // The click goes to the nearest ancestor with a listener, because the matched TextView
        // itself may have none.
        clickableAncestor(findText(list, "A Prayer for a Friend")!!)!!.performClick()
        idleUntil { activity.currentScene() is UserProfileFragment && backend.requests.any { it.method == "PUT" && it.path == "/queue" } }
        assertEquals(UserProfileFragment::class.java, activity.currentScene()?.javaClass)
        assertTrue("the session's queue reached the backend: ${backend.requests.map { "${it.method} ${it.path}" }}",
            backend.requests.any { it.method == "PUT" && it.path == "/queue" })
    }

    /**
     * Depth-first in child order, returning the first TextView whose whole text equals the given
     * text. Views that are neither text nor groups yield null.
     */
    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs the parent chain and returns null once the parent is no longer a View, as at the
     * decor view.
     */
    private fun clickableAncestor(view: View): View? = if (view.hasOnClickListeners()) view else (view.parent as? View)?.let { clickableAncestor(it) }

    /** The innermost clickable Compose node with a text starting with [text] in it. */
    private fun clickable(view: View, text: String): androidx.compose.ui.semantics.SemanticsNode? = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> clickable(start.laidOut(view).semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Children are searched before the node itself, so the deepest match wins. The text test is a
     * prefix match, so a node labelled with longer text that starts with the given text also
     * counts.
     */
    private fun clickable(node: androidx.compose.ui.semantics.SemanticsNode, text: String): androidx.compose.ui.semantics.SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && start.nodeTexts(n).any { it.startsWith(text) } }
}
