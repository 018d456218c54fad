/*
 * Opens the routine screen in edit mode through the real navigation activity, with a morning
 * reminder and a night reminder seeded. The move is asked of the screen's routine view model
 * directly, and the test counts its emissions on the routines LiveData. The removal is a click on
 * the button in the morning item's row, after which the test waits for the titles that the
 * backend's answer gives. The row and views helpers search the fragment's View tree.
 */
package routine

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.routine.RoutineFragment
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
import zenvivia.RoutineDirections
import java.time.Duration

/** The routine's edit view: a block's item moved to another block and one removed with its row's button; the backend's routine answers each change. */
@RunWith(RobolectricTestRunner::class)
class RoutineEditScreenTest {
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
    fun movedAndRemovedItemsReachTheBackendsRoutine() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("routine-edit@example.com")
        // The value addRoutineReminder returns for the morning reminder is what moveItem takes
        // below as the destination.
        val morning = backend.addRoutineReminder(1, "2026-12-16T07:00:00Z", "Morning offering")
        backend.addRoutineReminder(1, "2026-12-16T21:00:00Z", "Night prayer")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(RoutineDirections.create(showEditView = true))
        idleUntil { (activity.currentScene() as? RoutineFragment)?.view?.let { row(it, "Night prayer") } != null }
        val scene = activity.currentScene() as RoutineFragment
        val viewModel = ViewModelProvider(scene, scene.providerFactory)[RoutineViewModel::class.java]
        val routines = viewModel.routines
        // Titles per block, in list order; an unset value gives an empty list.
        fun titles() = routines.value.orEmpty().map { block -> block.items.map { it.title } }
        var changes = 0
        // observeForever delivers an already-set value at once, so changes is 1 from here on.
        // Waiting for 3 below covers two more emissions: the move shown at once and the backend's
        // answer.
        routines.observeForever { changes++ }

        // What a drag released over the first block's time button asks for: the night item first in the morning block.
        // The move shows at once; the removal waits for the backend's answer, which replaces what was shown.
        val night = routines.value!!.last().items.single().id
        viewModel.moveItem(night, morning, null)
        idleUntil { changes >= 3 }
        // The morning block now holds the night item first, then its own, and the night block is
        // empty.
        assertEquals(listOf(listOf("Night prayer", "Morning offering"), emptyList<String>()), titles())

        idleUntil { row(scene.requireView(), "Morning offering") != null }
        // The first ImageButton in the morning row is its remove button.
        views(row(scene.requireView(), "Morning offering")!!).filterIsInstance<ImageButton>().first().performClick()
        idleUntil { titles() == listOf(listOf("Night prayer"), emptyList()) }
        assertEquals(listOf(listOf("Night prayer"), emptyList<String>()), titles())
    }

    /** The edit view's row showing [title]. */
    private fun row(view: View, title: String): ViewGroup? = views(view).filterIsInstance<ViewGroup>()
        .lastOrNull { group -> views(group).any { it is TextView && it.text.toString() == title } && views(group).any { it is ImageButton } }

    /**
     * Lists the view and all its descendants in pre-order. Because descendants follow their
     * ancestors, row's lastOrNull picks the innermost group holding both the title and an
     * ImageButton.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
