/*
 * Checks that a community intentions deep link shows an intention that a friend, Maria (user 2),
 * shared with community 9. The IntentionsFragment opens as a dialog among the scene's child
 * fragments. Its texts are therefore read from the dialog's own window rather than the activity's.
 */
package community

import android.os.Looper
import android.view.View
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.intentions.IntentionsFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/** With the intention selector off, a community's intentions link opens the intentions stories on the intention shared with it. */
@RunWith(RobolectricTestRunner::class)
class IntentionStoriesScreenTest {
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
    fun communityIntentionsLinkShowsTheSharedIntention() {
        AppConfig.apiUrl = backend.start()
        // Only name, status and type are given for this community.
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "small_group"))
        backend.addUserProfile(2, "Maria", "Lopez")
        signInWithEmail("stories@example.com")
        backend.addCommunityMember(9, 1)
        backend.addFriendship(1, 2)
        // The intention is authored by user 2 and shared with the list of communities holding 9.
        backend.addIntention(2, "For my mother's health", listOf(9))
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val scene = activity.currentScene()!!
        // The all path and community_id 9 select this community's intentions.
        scene.handleDeeplink(Deeplink(Route.COMMUNITY_INTENTION, listOf("all"), mapOf("community_id" to "9")))
        // Re-read on every call, since the dialog fragment and its window appear only after the
        // deeplink is handled; until then it yields null.
        val dialogView = { scene.childFragmentManager.fragments.filterIsInstance<IntentionsFragment>().firstOrNull()?.dialog?.window?.decorView }

        idleUntil { dialogView()?.let { composeTexts(it).contains("For my mother's health") } == true }
        val texts = dialogView()?.let { composeTexts(it) }
        // Maria is matched with contains, since the author's text may hold more than her first
        // name.
        assertTrue("the intention shared with the community, by its author: $texts", texts.orEmpty().contains("For my mother's health") && texts.orEmpty().any { it.contains("Maria") })
    }
}
