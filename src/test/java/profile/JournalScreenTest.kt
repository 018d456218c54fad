/*
 * Exercises journal entries through the Me route's journals paths: creating one, opening one by
 * id, and listing them. Tests type into the Compose title and body fields through SetText and
 * press Save through OnClick. They read rows back from the Epoxy models of the reflections list,
 * taking each row's journal by reflection. The options and confirmation dialogs are classic views,
 * so they are laid out by hand and clicked with performClick, and the prayer test lays out the
 * paused window itself so the row's menu becomes shown. openEditor holds the shared setup, and
 * teardown matches the other screen tests.
 */
package profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.profile.ReflectionsListViewFragment
import app.hallow.android.ui.JournalOptionsDialog
import app.hallow.android.utilities.AppConfig
import app.journal.JournalFragment
import backend.BackendStandIn
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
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
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/**
 * The journal of the Me tab: an entry written from the create link is saved and listed; one opened by its link is edited,
 * then deleted from its options; a blank one cannot be saved; a listed entry's prayer opens its options from the row's menu.
 */
@RunWith(RobolectricTestRunner::class)
class JournalScreenTest {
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
     * Starts the backend, signs in and follows the create deeplink. It returns only once exactly
     * two SetText nodes exist, the title and the body.
     */
    private fun openEditor(): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("journal@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The ME route with path segments journals and create, and no query parameters.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.ME, listOf("journals", "create"), emptyMap()))
        assertTrue("the editor opens", idleUntil { activity.currentScene() is JournalFragment && fields(activity).size == 2 })
        return activity
    }

    @Test
    fun writtenEntryIsSavedAndListed() {
        val activity = openEditor()
        // The destructuring relies on the order of fields(): the title first, then the body.
        val (title, body) = fields(activity)
        // Text goes in through the semantics SetText action, not through key events.
        title.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Advent morning"))
        body.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Grateful for the quiet."))
        // Lets the text state settle before Save is looked up, since Save's state can depend on
        // the fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // save() is searched after the idle, so the node reflects the text just entered.
        save(activity)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The test treats leaving JournalFragment as a completed save.
        assertTrue("the editor closes once saved", idleUntil { activity.currentScene() !is JournalFragment })

        // Opens the list by the journals path alone.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.ME, listOf("journals"), emptyMap()))
        // Waits for a listed journal with the saved title and then compares its entry with the
        // body. If the wait times out, listed is null and the last assert fails.
        val listed = waitFor { listedJournals(activity).firstOrNull { it.title == "Advent morning" } }
        assertEquals(ReflectionsListViewFragment::class.java, activity.currentScene()?.javaClass)
        assertEquals("Grateful for the quiet.", listed?.entry)
    }

    @Test
    fun openedEntryIsEditedThenDeleted() {
        AppConfig.apiUrl = backend.start()
        // The journal is created on the backend before sign-in, and its id forms the journals/<id>
        // deeplink.
        val id = backend.addJournal(backend.addAccount("journal@example.com", "Ann"), "Advent morning", "Grateful for the quiet.")
        signInWithEmail("journal@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // open runs twice: once to edit the entry, and again after saving so the stored body can
        // be read back from a reopened entry.
        val open = {
            activity.currentScene()!!.handleDeeplink(Deeplink(Route.ME, listOf("journals", "$id"), emptyMap()))
            waitFor { fields(activity).takeIf { activity.currentScene() is JournalFragment && it.size == 2 && it[0].text() == "Advent morning" } }!!
        }
        // Index 1 is the body field.
        open()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Grateful for the quiet and the snow."))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        save(activity)!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the editor closes once saved", idleUntil { activity.currentScene() !is JournalFragment })
        // Compares the body of the reopened entry, not the field that was just typed in.
        assertEquals("the edit was stored", "Grateful for the quiet and the snow.", open()[1].text())

        // The node with the More options description may not be clickable itself, so parents are
        // walked up to the first node with OnClick.
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("More options") == true }
            .let { node -> generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } }.config[SemanticsActions.OnClick].action!!.invoke()
        // The options dialog is a child fragment of the editor. Polling waits until its dialog has
        // a window, whose decor view holds classic views.
        val options = waitFor { activity.currentScene()!!.childFragmentManager.fragments.filterIsInstance<JournalOptionsDialog>().firstOrNull()?.dialog?.window?.decorView }!!
        // With frames paused, the dialog's window is never laid out, so layOut sizes it against
        // the activity's decor view before its TextViews are searched.
        val delete = waitFor { views(layOut(options, activity.window.decorView)).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Delete reflection" } }!!
        // The label may not be clickable itself, so view parents are walked up to the first one
        // that has a click listener.
        generateSequence(delete as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Deleting asks for confirmation: the latest MaterialDialog is polled until it is showing,
        // and its positive button confirms.
        val confirm = waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing } }!!
        confirm.getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming closes the editor.
        assertTrue("the editor closes once deleted", idleUntil { activity.currentScene() !is JournalFragment })

        activity.currentScene()!!.handleDeeplink(Deeplink(Route.ME, listOf("journals"), emptyMap()))
        // An empty list shows up as an empty-section model among the adapter's models, not as
        // text.
        assertTrue("the list is empty", idleUntil { listModels(activity).any { it is zenvivia.SectionEmptyModel } })
        // No reflection rows remain.
        assertTrue(listedJournals(activity).isEmpty())
    }

    @Test
    fun prayerRowsMenuOpensThePrayersOptions() {
        AppConfig.apiUrl = backend.start()
        // Prayer 7 exists first, so the journal below can link to it by id.
        backend.addPrayer(7, "Morning Offering")
        backend.addJournal(backend.addAccount("journal@example.com", "Ann"), "Advent morning", "Grateful for the quiet.", prayerId = 7)
        signInWithEmail("journal@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.ME, listOf("journals"), emptyMap()))
        // Waits until the list holds a journal linked to prayer 7, so that row carries the prayer.
        val scene = waitFor { (activity.currentScene() as? ReflectionsListViewFragment)?.takeIf { listedJournals(activity).any { it.prayer?.id == 7 } } }!!
        val decor = activity.window.decorView
        // Each poll lays the paused window out by hand. The menu view counts only once isShown is
        // true, meaning the view and all its ancestors are visible.
        val menu = waitFor { relayOut(decor); scene.requireView().findViewById<View>(app.hallow.android.R.id.section_small_menu)?.takeIf { it.isShown } }!!
        menu.performClick()
        // The prayer's options dialog is a child fragment of the list scene, and the test passes
        // only when its dialog is showing.
        assertTrue("the prayer's options open", idleUntil { scene.childFragmentManager.fragments.filterIsInstance<app.hallow.android.ui.PrayerOptionsDialog>().any { it.dialog?.isShowing == true } })
    }

    @Test
    fun blankEntryCannotBeSaved() {
        val activity = openEditor()
        val (title, body) = fields(activity)
        title.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Only a title"))
        // A body made only of spaces counts as blank.
        body.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("   "))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // The Disabled property on the Save node is checked instead of clicking the button.
        assertTrue("save is disabled for a blank entry", save(activity)!!.config.contains(SemanticsProperties.Disabled))
        // No POST to a journals path was sent either.
        assertTrue("nothing was sent", backend.requests.none { it.method == "POST" && it.path?.contains("journals") == true })
    }

    /** The editor's text fields, title first. */
    private fun fields(activity: NavigationActivity): List<SemanticsNode> = nodes(activity.window.decorView).filter { it.config.contains(SemanticsActions.SetText) }

    /**
     * Returns the first clickable node whose texts include Save, or null if there is none, so a
     * caller's !! fails at that point.
     */
    private fun save(activity: NavigationActivity): SemanticsNode? =
        nodes(activity.window.decorView).firstOrNull { it.config.contains(SemanticsActions.OnClick) && "Save" in nodeTexts(it) }

    /**
     * Collects the unmerged semantics nodes of each Compose root, laying each root out first.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays out a dialog's window at the screen's size (its rows are laid out as a frame would). */
    private fun layOut(view: View, screen: View): View = view.apply {
        // The width is EXACTLY the screen's and the height is AT_MOST, so the dialog keeps its own
        // height up to the screen's.
        measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.AT_MOST))
        // Placed at the origin, since only the sizes matter for finding rows.
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Lays the window out now at its size, as a frame would (the choreographer is paused), so the list shows its rows. */
    private fun relayOut(decor: View) = decor.run {
        // forceLayout on every view makes the measure below reach the list and its rows instead of
        // reusing cached sizes.
        views(this).forEach { it.forceLayout() }
        // Measures exactly at the decor view's current size, then lays it out at its current
        // bounds.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    /**
     * Reads the field's EditableText; null for nodes that have none.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.EditableText)?.text

    /** The reflections list's adapter models (its rows). */
    private fun listModels(activity: NavigationActivity): List<com.airbnb.epoxy.EpoxyModel<*>> {
        // Returns empty when the current scene is not the reflections list or has no view yet, so
        // pollers simply try again.
        val view = (activity.currentScene() as? ReflectionsListViewFragment)?.view ?: return emptyList()
        // Only the first RecyclerView counts, and its adapter must be Epoxy's controller adapter;
        // otherwise the result is empty.
        val adapter = views(view).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstOrNull()?.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter ?: return emptyList()
        // Returns the model at every position, not only reflection rows.
        return (0 until adapter.itemCount).map { adapter.getModelAtPosition(it) }
    }

    /** The journals the reflections list's rows hold. */
    private fun listedJournals(activity: NavigationActivity): List<app.hallow.android.models.Journal> =
        listModels(activity).filterIsInstance<zenvivia.ReflectionCellBindingModel>()
            .map { model -> zenvivia.ReflectionCellBindingModel::class.java.getDeclaredField("journal").apply { isAccessible = true }.get(model) as app.hallow.android.models.Journal }

    /**
     * Polls find and keeps its last result. It returns null on timeout, which a caller's !! turns
     * into a failure.
     */
    private fun <T> waitFor(find: () -> T?): T? {
        var found: T? = null
        idleUntil { find().also { found = it } != null }
        return found
    }

    /**
     * Returns the view and all its descendants in pre-order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Flattens a semantics node and all its descendants in pre-order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
