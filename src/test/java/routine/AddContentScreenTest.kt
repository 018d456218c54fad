/*
 * Drives the real navigation activity against the backend. It opens the routine screen in edit
 * mode, clicks the add row, picks a seeded prayer from the add-content screen's Compose list, and
 * reads the routine view model to confirm the prayer is in the routine's one block. Frames are
 * paused while the activity is set up, so each wait moves the main looper's clock itself. waitFor
 * polls a lookup, withId walks the View tree, and the two clickable overloads walk from Views down
 * into Compose semantics.
 */
package routine

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.models.routine.RoutineItemPrayer
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.routine.AddContentFragment
import app.hallow.android.scenes.routine.RoutineFragment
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
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import zenvivia.RoutineDirections
import java.time.Duration

/** In the routine's edit view, the add row opens the add-content screen; a prayer tapped there is added to the routine. */
@RunWith(RobolectricTestRunner::class)
class AddContentScreenTest {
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
    fun prayerPickedFromAddContentJoinsTheRoutine() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("routine-add@example.com")
        // One reminder gives the routine a single block, which the single() call below depends on;
        // prayer 7 is placed in the top-routine section so the add-content screen can offer it.
        backend.addRoutineReminder(1, "2026-12-16T07:00:00Z", "Morning offering")
        backend.addPrayer(7, "Evening Examen")
        backend.addSectionPrayer("top-routine", 7)
        // While paused, frames advance only as idleFor moves the looper's clock; the @After method
        // unpauses it so later tests get frames again.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(RoutineDirections.create(showEditView = true))
        // The edit view's add row, last in the list (its included layout's root takes the click).
        val addRow = waitFor { (activity.currentScene() as? RoutineFragment)?.view?.let { withId(it, R.id.remove_image).lastOrNull() } }
        (addRow!!.parent as View).performClick()

        val prayer = waitFor { clickable(activity.window.decorView, "Evening Examen") }
        assertEquals(AddContentFragment::class.java, activity.currentScene()?.javaClass)
        // Calls the node's OnClick action directly instead of dispatching a touch; action!!
        // assumes the action carries a lambda.
        prayer!!.config[SemanticsActions.OnClick].action!!.invoke()

        val scene = waitFor { activity.currentScene() as? RoutineFragment }!!
        // Passing the scene as owner reads the view model from the fragment's own store, so this
        // is the instance kept there, not one in a new store.
        val routines = ViewModelProvider(scene, scene.providerFactory)[RoutineViewModel::class.java].routines
        // single() throws if the routine has more than one block. The result is that block's first
        // prayer item, or null until the addition reaches the LiveData.
        val added = waitFor { routines.value?.single()?.items?.filterIsInstance<RoutineItemPrayer>()?.firstOrNull() }
        assertTrue("the prayer is in the routine block: ${routines.value}", added?.title == "Evening Examen")
    }

    /**
     * Calls find once, then repeats it for up to 20 seconds, each pass advancing the main looper
     * 100 ms and sleeping 50 ms. Returns the first non-null result, or null on timeout, which the
     * callers' !! turns into a failure.
     */
    private fun <T> waitFor(find: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        var found = find()
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            found = find()
        }
        return found
    }

    /**
     * Collects every view with the id in pre-order, each view before its descendants, so the
     * test's lastOrNull picks the last match in tree order.
     */
    private fun withId(view: View, id: Int): List<View> =
        listOfNotNull(view.takeIf { it.id == id }) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { withId(g.getChildAt(it), id) } } ?: emptyList())

    /** The outermost clickable Compose node showing [text] (itself or below it). */
    private fun clickable(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> clickable(laidOut(view).semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * A node is tested before its children, so the outermost clickable match wins; text must equal
     * one entry of nodeTexts, not just appear inside it.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(n).contains(text) }
            ?: node.children.firstNotNullOfOrNull { clickable(it, text) }
}
