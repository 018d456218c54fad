/*
 * Drives NavigationActivity against a backend started in each test. The API url points at the
 * backend, the activity is set up with the choreographer paused, the Bible tab is selected and the
 * Bible search route is opened. The first test seeds a SearchQuery in the database and waits for
 * its text. The second types into the search field through its SetText semantics action and waits
 * until the matching book shows and the other does not. Texts are read from the unmerged semantics
 * trees of every Compose root under the decor view, each passed through laidOut first.
 */
package bible

import start.laidOut
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.findNavController
import app.bible.search.BibleSearchFragment
import app.db.migrations.DatabaseModule
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import models.SearchQuery
import navigation2.MainTab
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
import routes.navigateToBibleSearch
import java.time.Duration

/** Search on the Bible tab opens the Bible search screen, whose view model the component builds, listing the recent searches its repository keeps; a typed query lists the books the backend finds. */
@RunWith(RobolectricTestRunner::class)
class BibleSearchScreenTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend and
     * activity controller.
     */
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Teardown destroys the activity first, then resumes frames and idles so queued work
        // drains, and only then shuts the backend down.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun searchFromTheBibleTabListsTheRecentSearches() {
        // The API url is set before setup so the activity's requests go to this backend from the
        // start.
        AppConfig.apiUrl = backend.start()
        // The query is inserted before the activity starts, so it is already stored when the
        // search screen loads its recent searches.
        runBlocking { DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication()).playlistDao().insert(SearchQuery("psalm 23")) }
        // With frames paused, time moves only when the test calls idleFor.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Selecting the bottom navigation item opens the Bible tab, whose scene supplies the nav
        // controller used for the search route.
        activity.binding.bottomNavigation.selectedItemId = MainTab.Bible.resId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigateToBibleSearch()
        // Polls for up to ten seconds of wall time. Each round advances the looper 100 ms and
        // sleeps 50 ms, so work outside the main looper can finish between rounds.
        val end = System.currentTimeMillis() + 10_000
        while ("psalm 23" !in texts(activity.window.decorView) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        // The current scene must be the search fragment itself, not some other screen showing the
        // same text.
        assertEquals(BibleSearchFragment::class.java, activity.currentScene()?.javaClass)
        assertTrue(texts(activity.window.decorView).toString(), "psalm 23" in texts(activity.window.decorView))
    }

    @Test
    fun typedQueryShowsTheBooksFound() {
        AppConfig.apiUrl = backend.start()
        // Bible lookups are pointed at the backend's search/bible/ path as well.
        AppConfig.bibleBaseUrl = backend.url() + "search/bible/"
        // Of these two books, the query "psa" must match Psalms and not Genesis.
        backend.addBibleBook("PSA", "Psalms", 1)
        backend.addBibleBook("GEN", "Genesis", 1)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.binding.bottomNavigation.selectedItemId = MainTab.Bible.resId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigateToBibleSearch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Across all Compose roots, the first semantics node with a SetText action is taken as the
        // search field.
        val field = roots(activity.window.decorView).firstNotNullOf { editable(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Invoking SetText enters "psa" as an edit would, without a keyboard.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("psa"))
        val end = System.currentTimeMillis() + 10_000
        while ("Psalms" !in texts(activity.window.decorView) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val texts = texts(activity.window.decorView)
        // On failure, the message shows the texts found and the paths the backend received.
        assertTrue("$texts " + backend.requests.map { it.path }, "Psalms" in texts && "Genesis" !in texts)
    }

    /**
     * Pre-order search: the node itself if it accepts SetText, else the first match among its
     * children, else null.
     */
    private fun editable(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: node.children.firstNotNullOfOrNull { editable(it) }

    private fun texts(view: View): List<String> {
        fun walk(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::walk)
        return roots(view).flatMap { walk(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }
    }


    /**
     * Collects every ViewRootForTest in the tree, the view itself first and then each child's
     * roots in order, so texts and the field search cover all Compose roots.
     */
    private fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
}
