/*
 * Both tests share a helper that signs in, opens the calendar by deeplink, taps the month header's
 * add button, sets today's date in the date picker and picks a duration, after cancelling the
 * duration dialog once. One test then submits and waits to be back on the streak screen with only
 * today marked, counting exactly one session POST. The other cuts the network first and expects
 * the no-connection dialog with no POST. Rows, dialogs and marked days are all found by walking
 * view trees, and waitFor returns whatever its lookup found once idleUntil stops.
 */
package profile

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.profile.AddSessionFragment
import app.hallow.android.scenes.profile.StreakFragment
import app.hallow.android.ui.SingleSelectionDialog
import app.hallow.android.utilities.AppConfig
import app.journal.ui.WeekStreakView
import backend.BackendStandIn
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import databinding.AbstractCalendarMonthBinding
import databinding.AddSessionBinding
import databinding.SelectionDialogBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import start.idleUntil
import start.signInWithEmail
import java.time.Duration
import java.time.LocalDate

/** The streak screen's add button opens the add-session screen; a session added there for today marks today in the calendar, and offline saving shows the no-connection dialog. */
@RunWith(RobolectricTestRunner::class)
class AddSessionScreenTest {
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
    fun sessionAddedByHandCountsInTheCalendar() {
        val activity = addSessionWithDateAndTime()
        DataBindingUtil.getBinding<AddSessionBinding>(activity.currentScene()!!.requireView())!!.submitButton.performClick()

        // dayOfMonth as plain text, e.g. "7" on the 7th, is compared with the marked day views'
        // text; equality with a one-item list means no other day may be marked.
        val today = LocalDate.now().dayOfMonth.toString()
        val marked = idleUntil { activity.currentScene() is StreakFragment && prayedDays(activity) == listOf(today) }
        assertTrue("back on the calendar, today is marked: ${activity.currentScene()} ${prayedDays(activity)}", marked)
        assertEquals(1, backend.requests.count { it.method == "POST" && it.path?.contains("me/sessions/v2") == true })
    }

    @Test
    fun offlineTheSaveShowsTheNoConnectionDialogAndSendsNothing() {
        val activity = addSessionWithDateAndTime()
        // A null active network makes the app see no connection when the save is attempted.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        DataBindingUtil.getBinding<AddSessionBinding>(activity.currentScene()!!.requireView())!!.submitButton.performClick()

        // The dialog must be the latest one shown, still showing, and carry that exact title;
        // waitFor keeps polling until all three hold.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing && it.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title)?.text?.toString() == "No internet connection" } }
        assertTrue("the no-connection dialog shows", dialog != null)
        assertEquals(0, backend.requests.count { it.method == "POST" && it.path?.contains("me/sessions/v2") == true })
    }

    /** Opens the add-session screen from the streak screen's add button and picks today and a duration. */
    private fun addSessionWithDateAndTime(): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("session@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.CALENDAR))
        // Finds the month header binding in the streak screen whose tree has a clickable
        // ImageButton other than its back button; headers without one are skipped, so this waits
        // until the add button is wired.
        val header = waitFor { (activity.currentScene() as? StreakFragment)?.view?.let { v -> views(v).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? AbstractCalendarMonthBinding } }
            ?.firstOrNull { h -> views(h.root).any { it is ImageButton && it !== h.backButton && it.hasOnClickListeners() } } }!!
        // The first ImageButton that is not the back button is tapped as the add button.
        views(header.root).filterIsInstance<ImageButton>().first { it !== header.backButton }.performClick()
        // The date row must also be present, since the next step taps it.
        assertTrue("the add-session screen opens", idleUntil { activity.currentScene() is AddSessionFragment && rowOf(activity, "Select date") != null })

        rowOf(activity, "Select date")!!.performClick()
        val picker = waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing } }!!
        // Sets the date to the current moment through the picker widget itself, then confirms it
        // with the dialog's positive button.
        views(picker.window!!.decorView).filterIsInstance<com.afollestad.date.DatePicker>().first().setDate(java.util.Calendar.getInstance())
        picker.getActionButton(WhichButton.POSITIVE).performClick()
        rowOf(activity, "Add time")!!.performClick()
        // This first duration dialog is cancelled, to check that cancelling sets no time.
        val cancelled = waitFor { activity.currentScene()!!.childFragmentManager.fragments.filterIsInstance<SingleSelectionDialog>().firstOrNull()?.view }!!
        DataBindingUtil.getBinding<SelectionDialogBinding>(cancelled)!!.negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The time row would read "10 minutes" once a duration is set, so its absence shows that
        // the cancel set nothing.
        assertTrue("cancel leaves the time unset", rowOf(activity, "10 minutes") == null)
        rowOf(activity, "Add time")!!.performClick()
        val durations = waitFor { activity.currentScene()!!.childFragmentManager.fragments.filterIsInstance<SingleSelectionDialog>().firstOrNull()?.view }!!
        // The second dialog is confirmed with its positive button, taking the dialog's current
        // choice.
        DataBindingUtil.getBinding<SelectionDialogBinding>(durations)!!.positiveButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    /** The add-session screen's row that shows [text]. */
    private fun rowOf(activity: NavigationActivity, text: String): View? =
        (activity.currentScene() as? AddSessionFragment)?.view?.let { v -> views(v).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }
            ?.let { label -> generateSequence(label as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }

    /** The days the calendar marks as prayed. */
    private fun prayedDays(activity: NavigationActivity): List<String> =
        activity.currentScene()?.view?.let { v -> views(v).filterIsInstance<WeekStreakView>() }.orEmpty()
            .flatMap { week -> (0 until week.childCount).map { week.getChildAt(it) as TextView } }
            .filter { it.isSelected }.map { it.text.toString() }

    /**
     * Records each lookup's value and returns the last one, or null if idleUntil gives up before
     * the lookup finds anything.
     */
    private fun <T> waitFor(find: () -> T?): T? {
        var found: T? = null
        idleUntil { find().also { found = it } != null }
        return found
    }

    /**
     * Pre-order list of a view and all of its descendants; a view that is not a ViewGroup
     * contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
