/*
 * Checks that the Church tab's link-community destination lists only the user's parishes. The test
 * seeds a parish and a small group and makes the signed-in user admin of both. It starts the
 * activity with frames paused and switches to the Church tab. It then navigates to `PeltaNiaRoute`
 * with a `Community` model of the group. It waits for the parish name and asserts that the group's
 * own name is not shown as an entry.
 */
package community

import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.Community
import app.hallow.android.navigation.PeltaNiaRoute
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.profiles.community.linking.PeltaNiaFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import navigation2.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.ZonedDateTime

/** The Church tab's link-community destination lists the user's parishes a small group can be linked to. */
@RunWith(RobolectricTestRunner::class)
class LinkCommunityScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Tears down the activity before the final idle and the backend shutdown.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * Builds the JSON fields shared by both seeded communities; only the name and the type vary.
     */
    private fun community(name: String, type: String) = mapOf("name" to name, "status" to "launched", "type" to type, "is_admin" to false,
        "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false, "is_nonadmin_content_allowed" to true)

    @Test
    fun linkScreenListsTheUsersParishes() {
        AppConfig.apiUrl = backend.start()
        backend.addCommunity(9, community("St. Joseph", "parish"))
        backend.addCommunity(10, community("Bible Study", "small_group"))
        signInWithEmail("link@example.com")
        // Admin rows are added after sign-in and refer to user 1 as the viewer.
        backend.addCommunityAdmin(9, 1)
        backend.addCommunityAdmin(10, 1)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Selecting the tab item switches to the Church tab; the following idle lets its start
        // destination load.
        activity.binding.bottomNavigation.selectedItemId = MainTab.Church.resId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A local model of community 10, the seeded small group, passed straight to the route. The
        // timestamps are the current time and don't need to match the backend's values.
        val group = Community(10, "Bible Study", Community.Status.LAUNCHED, Community.Type.SMALL_GROUP, null, null, null, null, null, null, true,
            ZonedDateTime.now(), ZonedDateTime.now(), false, null, null, true, null)
        // Navigates from whatever scene is current after the tab switch.
        activity.currentScene()!!.findNavController().navigate(PeltaNiaRoute(group))

        idleUntil { activity.currentScene() is PeltaNiaFragment && composeTexts(activity.window.decorView).any { it.contains("St. Joseph") } }
        assertEquals(PeltaNiaFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        // `none { it == ... }` is an exact match, so a text that only contains the group's name as
        // part of longer text does not fail this check.
        assertTrue("the parish, not the group itself: $texts", texts.any { it.contains("St. Joseph") } && texts.none { it == "Bible Study" })
    }
}
