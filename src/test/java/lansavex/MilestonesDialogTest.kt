/*
 * Shows MilestonesDialog with a model that holds one milestone and one recommendation, taps
 * Continue, and expects LansaVexV4Dialog to open in the same child fragment manager and show that
 * recommendation. The helpers search only the windows of DialogFragments, found depth first
 * through every fragment manager below the activity, and read Compose semantics from each Compose
 * root in those windows. Texts are taken from each node's own Text property, and the first
 * clickable node whose texts contain the label is the one that gets clicked.
 */
package lansavex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.models.lansavex.Recommendation
import app.hallow.android.models.lansavex.UserMilestone
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.lansavex.LansaVexV4Dialog
import app.hallow.android.scenes.milestones.MilestonesDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/** The milestones dialog shows each milestone; continuing past the last opens the V4 post-prayer dialog with the same model. */
@RunWith(RobolectricTestRunner::class)
class MilestonesDialogTest {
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
    fun continuingPastTheLastMilestoneOpensThePostPrayerDialog() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("milestone@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Half a second of looper time lets the start-up scene exist before the dialog is shown
        // over it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val milestone = UserMilestone(7, null, null, "#336699", "Your first prayer", "Well begun", "", "", "first", "prayer", null, null)
        // The single recommendation's title is the text later expected in the V4 dialog.
        val model = LansaVexV4Model("#336699", false, null, emptyList(),
            listOf(Recommendation("Evening Examen", "hallow://prayer/12", null, Images("", "", "", "#336699"), "test")),
            emptyList(), emptyList(), null, listOf(milestone))
        val scene = activity.currentScene()!!
        // The dialog is shown in the current scene's child fragment manager, which is also where
        // the V4 dialog is looked for.
        MilestonesDialog.newInstance(model).show(scene.childFragmentManager, "milestones")
        assertTrue("the milestone shows", idleUntil { texts(activity).contains("Your first prayer") })

        // With only one milestone in the list, the first Continue is already past the last
        // milestone.
        clickable(activity, activity.getString(R.string.post_prayer_button_continue))!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the post-prayer dialog shows the recommendation", idleUntil {
            scene.childFragmentManager.fragments.any { it is LansaVexV4Dialog } && texts(activity).contains("Evening Examen")
        })
    }

    /**
     * Only the dialog windows of DialogFragments are searched, including fragments nested in child
     * managers; the activity's own window is skipped.
     */
    private fun roots(activity: NavigationActivity): List<View> =
        fragments(activity.supportFragmentManager.fragments).mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }

    /**
     * Lists each fragment followed by all of its descendants, depth first.
     */
    private fun fragments(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Reads only each node's own Text values, not text merged up from its children.
     */
    private fun texts(activity: NavigationActivity): List<String> = roots(activity).flatMap { nodes(it) }.flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * firstOrNull takes the first match, in fragment order and then in tree order.
     */
    private fun clickable(activity: NavigationActivity, text: String): SemanticsNode? = roots(activity).flatMap { nodes(it) }
        .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(it).contains(text) }

    /**
     * Descent stops at a ViewRootForTest, and laidOut is applied to it before its semantics owner
     * is read.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists the node first and then all its descendants, depth first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
