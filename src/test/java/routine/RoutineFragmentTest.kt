/*
 * Uses the real navigation activity against the backend to open the routine screen from a routine
 * deeplink. The first test seeds one reminder and polls until its title appears among the scene's
 * TextViews. The second shows the options dialog for a trivia item built in the test, recreates
 * the activity, and checks that the restored dialog carries an equal item in its arguments. Frames
 * are paused during setup, and the @After method unpauses them and drains the looper.
 */
package routine

import start.textViewTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.models.Images
import app.hallow.android.models.routine.ActivityItem
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.routine.RoutineFragment
import app.hallow.android.ui.RoutineActivityOptionsDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import start.idleUntil
import start.signInWithEmail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The routine link opens the routine screen, which lists the items of the user's routine from the backend. */
@RunWith(RobolectricTestRunner::class)
class RoutineFragmentTest {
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
    fun routineLinkListsTheRoutinesItems() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("routine@example.com")
        backend.addRoutineReminder(1, "2026-12-16T07:00:00Z", "Morning offering")
        // While paused, frames run only as idleFor advances the main looper's clock.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.ROUTINE))
        val end = System.currentTimeMillis() + 20_000
        // The let gives null while there is no scene or view, and true while the title is missing;
        // both differ from false, so polling goes on until the title shows or 20 seconds pass.
        while (activity.currentScene()?.view?.let { v -> textViewTexts(v).none { it == "Morning offering" } } != false && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val scene = activity.currentScene()
        // On timeout the loop just ends and these assertions report the missing screen or text.
        assertEquals(RoutineFragment::class.java, scene?.javaClass)
        assertTrue("the routine's reminder is listed", "Morning offering" in textViewTexts(scene!!.requireView()))
    }

    /** A game's options, shown over the routine as its tap shows them, come back with the game when the activity is recreated (as on rotation). */
    @Test
    fun aGamesOptionsComeBackAfterRecreation() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("games@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.ROUTINE))
        idleUntil { activity.currentScene() is RoutineFragment }
        // The item is built here rather than fetched, so the check below compares the restored
        // argument against this very value.
        val game = ActivityItem.TriviaActivityItem(ActivityItem.ActionType.TRIVIA, "Daily trivia", "", Images("", "", "", "#336699"), null, null)
        RoutineActivityOptionsDialog(game).show(activity.currentScene()!!.childFragmentManager)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // recreate() replaces the activity; controller.get() below returns the new one, whose
        // restored scene is searched for the dialog.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // single() requires exactly one options dialog among the scene's child fragments after
        // restoration.
        val options = controller.get().currentScene()!!.childFragmentManager.fragments.filterIsInstance<RoutineActivityOptionsDialog>().single()
        // The restored argument is compared by equals with the item first given to the dialog, so
        // the match rests on ActivityItem's equality.
        assertEquals(game, options.requireArguments().getParcelable<ActivityItem>("arg_activity_item"))
    }
}
