/*
 * Seeds a BackendStandIn with collection 63 and a page named "lent" whose grid section 77 lists
 * that collection, then signs in and builds the main activity while frames are paused. Once a
 * scene exists, the test hands it a section deeplink for 77 and polls until the section screen is
 * current and shows the collection's title. The @After method tears the activity down, lets frames
 * run again, drains the main looper and stops the backend, in that order.
 */
package pages

import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.general.SectionDetailsFragment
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

/** A section's link (`/sections/{id}`) opens the section screen, which shows the section from the backend. */
@RunWith(RobolectricTestRunner::class)
class SectionLinkTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        // ShadowChoreographer's paused flag is static, so it must be reset after each test or the
        // next test would start with frames still paused.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun sectionLinkShowsTheSection() {
        AppConfig.apiUrl = backend.start()
        backend.addCollection(63, "Stabat Mater")
        // The section item carries the whole collection as its reference, and its id 63 matches
        // the collection added above.
        val collection = mapOf("id" to 63, "type" to "default", "title" to "Stabat Mater", "supertitle" to "", "desc" to "", "short_desc" to "", "paid" to false,
            "is_album" to false, "prayers_count" to 3, "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699"))
        backend.addNamedPage(33, "lent", listOf(mapOf("id" to 77, "type" to "grid", "item_type" to "small", "title" to "Lenten Hymns", "cohorts" to emptyList<Any>(),
            "items" to listOf(mapOf("id" to 1, "reference_type" to "collection", "reference" to collection)))))
        signInWithEmail("section@example.com")
        // Pausing frames before setup means drawing advances only as the looper is idled; the
        // half-second idle then lets startup work run.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // currentScene() stays null until navigation shows its first screen, and the deeplink
        // needs a scene to handle it.
        idleUntil { activity.currentScene() != null }
        // 77 is the section's id from the seeded page, not the page id 33.
        activity.currentScene()!!.handleDeeplink(Deeplink.getSectionDeeplink(77))
        // idleUntil returns whether its condition came true in time, and the message lists the
        // Compose texts on screen, so a failure shows what was drawn instead.
        assertTrue("the section shows its collection: ${composeTexts(activity.window.decorView)}",
            idleUntil { activity.currentScene() is SectionDetailsFragment && "Stabat Mater" in composeTexts(activity.window.decorView) })
        assertEquals(SectionDetailsFragment::class.java, activity.currentScene()?.javaClass)
    }
}
