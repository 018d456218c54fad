package community

import start.composeTexts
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.CommunitySearchResult
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.search.CommunitySearchAction
import app.hallow.android.scenes.community.search.CommunitySearchFragment
import app.hallow.android.scenes.community.search.SearchViewModel
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import java.time.Duration
import zenvivia.CommunitySearchDirections

/** The parish search opens by its global action; a query typed into its search bar finds the parishes of that name on the backend. */
@RunWith(RobolectricTestRunner::class)
class CommunitySearchScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    /**
     * Teardown order: destroy the activity, resume frames, drain the looper, then stop the
     * backend.
     */
    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun typedQueryShowsMatchingParishes() {
        AppConfig.apiUrl = backend.start()
        AppConfig.parishBaseUrl = backend.url() + "search/parishes/"
        backend.addParish(11, "Saint Anne", "Lansing", 120)
        backend.addParish(12, "Holy Family", "Detroit", 80)
        signInWithEmail("parish@example.com")
        // Frames are paused before setup, and the idleFor calls advance the looper's clock so they
        // run.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The search is pushed from whatever scene is current after startup.
        activity.currentScene()!!.findNavController().navigate(CommunitySearchDirections.create())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(CommunitySearchFragment::class.java, activity.currentScene()?.javaClass)

        // The first node with a SetText action in the decor view is taken as the search bar.
        val field = editable(activity.window.decorView)!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("anne"))
        val end = System.currentTimeMillis() + 20_000
        while (!composeTexts(activity.window.decorView).contains("Saint Anne") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val texts = composeTexts(activity.window.decorView)
        assertTrue("shows the parish found: $texts", texts.contains("Saint Anne"))
        // The other parish's absence shows that the query filtered the results.
        assertFalse("leaves out the other parish", texts.contains("Holy Family"))
    }

    /** A new query typed while the previous one's page is still loading replaces it: the results are its own parishes, not the old query's. */
    @Test
    fun newQueryWhileAPageLoadsShowsItsOwnParishes() {
        AppConfig.apiUrl = backend.start()
        AppConfig.parishBaseUrl = backend.url() + "search/parishes/"
        backend.addParish(11, "Saint Anne", "Lansing", 120)
        backend.addParish(12, "Holy Family", "Detroit", 80)
        signInWithEmail("parish@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(CommunitySearchDirections.create())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val scene = activity.currentScene()!!
        assertEquals(CommunitySearchFragment::class.java, scene.javaClass)

        // The search bar's queries, as it hands them on: the second arrives while the first one's page is loading.
        val viewModel = ViewModelProvider(scene)[SearchViewModel::class.java]
        // The two actions are sent back to back with no idling, so the second arrives before the
        // first query's page can load.
        viewModel.onAction(CommunitySearchAction.Search("anne"))
        viewModel.onAction(CommunitySearchAction.Search("holy"))
        // The results are cast to CommunitySearchResult for their names, and any other element
        // type would throw.
        val names = { viewModel.currentState.results.map { (it as CommunitySearchResult).name } }
        // idleUntil's result is asserted, so a wait that ends without the parish fails here.
        assertTrue("the parish found: ${names()}", idleUntil { "Holy Family" in names() })
        // Exactly one name, so a stale page from "anne" must not have been added.
        assertEquals("only the second query's parish", listOf("Holy Family"), names())
    }


    /**
     * The semantics owner is read straight from the view root, and the first match in child order
     * wins.
     */
    private fun editable(view: View): SemanticsNode? = when {
        view is ViewRootForTest -> editable(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editable(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The node itself comes before its children, so the outermost editable node is returned.
     */
    private fun editable(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: node.children.firstNotNullOfOrNull { editable(it) }
}
