/*
 * Seeds two named pages, "sleep" and "music", each with one grid section listing one collection,
 * then signs in and builds the main activity with frames paused. Once a scene exists, the test
 * follows the SLEEP and then the MUSIC route link from whichever scene is current. For each link
 * it polls until a PageDetailsFragment is showing that page's section title. The @After method
 * destroys the activity before unpausing frames, draining the looper and stopping the backend.
 */
package pages

import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.page.PageDetailsFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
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

/** The sleep and music links open their named pages, whose sections come from the backend. */
@RunWith(RobolectricTestRunner::class)
class SleepMusicLinkTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * Adds the collection and a page whose section id is derived as id * 10, so page(31, ...)
     * gives section 310 and page(32, ...) gives 320, keeping the two sections apart.
     */
    private fun page(id: Int, name: String, section: String, collectionId: Int, title: String) {
        backend.addCollection(collectionId, title)
        val collection = mapOf("id" to collectionId, "type" to "default", "title" to title, "supertitle" to "", "desc" to "", "short_desc" to "", "paid" to false,
            "is_album" to false, "prayers_count" to 3, "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699"))
        backend.addNamedPage(id, name, listOf(mapOf("id" to id * 10, "type" to "grid", "item_type" to "small", "title" to section, "cohorts" to emptyList<Any>(),
            "items" to listOf(mapOf("id" to 1, "reference_type" to "collection", "reference" to collection)))))
    }

    @Test
    fun sleepAndMusicLinksShowTheirPages() {
        AppConfig.apiUrl = backend.start()
        // Distinct page, collection and section titles give each link its own text to look for.
        page(31, "sleep", "Night Prayers", 61, "Compline")
        page(32, "music", "Chant", 62, "Gregorian Vespers")
        signInWithEmail("sleep@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        idleUntil { activity.currentScene() != null }
        // The second link is followed while the first page is still showing, and the scene stays a
        // PageDetailsFragment for both, so only the section title shows that the new page replaced
        // the old one.
        for ((route, section) in listOf(Route.SLEEP to "Night Prayers", Route.MUSIC to "Chant")) {
            activity.currentScene()!!.handleDeeplink(Deeplink(route))
            assertTrue("$route shows $section: ${composeTexts(activity.window.decorView)}",
                idleUntil { activity.currentScene() is PageDetailsFragment && section in composeTexts(activity.window.decorView) })
            assertEquals(PageDetailsFragment::class.java, activity.currentScene()?.javaClass)
        }
    }
}
