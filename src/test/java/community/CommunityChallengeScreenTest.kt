/*
 * Drives a community challenge's screen under Robolectric with a parish community 5 seeded on the
 * backend. One test opens the challenge from the library's Compose row and reads its title from
 * the toolbar view. It then deletes the challenge through the options sheet and its confirmation,
 * both tapped as plain Android views. A second test checks that a challenge returned to from
 * another still shows its own title. A third checks that a coroutine launched on the options
 * dialog is cancelled when the dialog is dismissed. The helpers find text in classic views,
 * scrolling a sheet's list when needed, or in Compose semantics.
 */
package community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.library.LibraryFragment
import app.hallow.android.scenes.communitychallenge.CommunityChallengeFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import navigation2.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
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
import start.roots
import start.signInWithEmail
import start.textViewTexts
import zenvivia.CommunityChallengeNavDirections
import zenvivia.CommunityLibraryDirections
import java.time.Duration

/**
 * A community challenge opened from its community's library shows its title in the challenge's toolbar; the toolbar's
 * options menu lets an admin delete it (after the confirmation), which reaches the backend and closes the challenge.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityChallengeScreenTest {
    /**
     * A separate server per test instance, so challenge ids and requests never mix between tests.
     */
    private val backend = BackendStandIn()
    /**
     * Created by setup() after seeding and sign-in.
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity goes first, then frames resume and the looper drains, then the server
        // stops.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun toolbarShowsTheChallengeAndItsOptionsDeleteIt() {
        AppConfig.apiUrl = backend.start()
        // Only this test seeds is_admin true, which the delete option is reached with.
        addParish(isAdmin = true)
        // Also records user 1 as an admin of community 5 on the backend.
        backend.addCommunityAdmin(5, 1)
        backend.addCollection(40, "Lenten Journey", challenge = true)
        backend.addPrayer(51, "Day 1: Ashes", collectionId = 40)
        backend.addUserProfile(3, "Ann", "Lee")
        // The returned id is the one the DELETE path must carry.
        val challenge = backend.addCommunityChallenge(5, 40, organizer = 3)
        signInWithEmail("challenge@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Switches to the Church tab and lets it settle before the library is opened from that
        // tab's scene.
        activity.binding.bottomNavigation.selectedItemId = MainTab.Church.resId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Opens community 5's library.
        activity.currentScene()!!.findNavController().navigate(CommunityLibraryDirections.create(5, false))
        // The library is Compose, so its rows are found by semantics under the whole decor view.
        assertTrue("the library lists the challenge", idleUntil { rowOf(activity.window.decorView, "Lenten Journey") != null })

        // Invokes the row's OnClick directly.
        rowOf(activity.window.decorView, "Lenten Journey")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the challenge opens", idleUntil { activity.currentScene() is CommunityChallengeFragment })
        val scene = activity.currentScene()!!
        // The title is a classic view inside the toolbarTitle view, read with textViewTexts.
        assertTrue("its toolbar shows the title: ${textViewTexts(scene.requireView())}",
            idleUntil { "Lenten Journey" in textViewTexts(scene.requireView().findViewById<View>(R.id.toolbarTitle)!!) })

        // The toolbar's more button is a plain view, so performClick opens the options dialog.
        scene.requireView().findViewById<View>(R.id.moreButton)!!.performClick()
        // Two dialogs in turn: the delete option, then the confirmation's delete button, each
        // found by its string resource.
        chooseOption(scene, activity.getString(R.string.community_challenge_option_delete))
        chooseOption(scene, activity.getString(R.string.community_challenge_delete_challenge))

        // The DELETE must go to the path for this challenge's id.
        assertTrue("deleted on the backend", idleUntil { backend.requests.any { it.method == "DELETE" && it.path == "/community-challenges/$challenge" } })
        // After the delete, the challenge closes and the library is current again.
        assertTrue("back on the library", idleUntil { activity.currentScene() is LibraryFragment })
    }

    @Test
    fun aChallengeBackUnderAnotherStillShowsItsOwn() {
        AppConfig.apiUrl = backend.start()
        addParish(isAdmin = false)
        backend.addUserProfile(3, "Ann", "Lee")
        backend.addCollection(40, "Lenten Journey", challenge = true)
        backend.addCollection(41, "Advent Watch", challenge = true)
        // Two challenges in the same community, from collections 40 and 41.
        val firstId = backend.addCommunityChallenge(5, 40, organizer = 3)
        val secondId = backend.addCommunityChallenge(5, 41, organizer = 3)
        signInWithEmail("challenge@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Reads only the toolbarTitle's texts; empty when the view or the title is missing.
        fun title(scene: androidx.fragment.app.Fragment) = scene.view?.findViewById<View>(R.id.toolbarTitle)?.let { textViewTexts(it) }.orEmpty()
        activity.currentScene()!!.findNavController().navigate(CommunityChallengeNavDirections.actionGlobalCommunityChallenge(firstId.toLong()))
        idleUntil { (activity.currentScene() as? CommunityChallengeFragment)?.let { "Lenten Journey" in title(it) } == true }
        // Keeps this exact fragment instance, so the checks below can use identity.
        val first = activity.currentScene()!!
        // A second challenge opened over the first, then back.
        first.findNavController().navigate(CommunityChallengeNavDirections.actionGlobalCommunityChallenge(secondId.toLong()))
        // !== first ensures the second challenge is a new fragment and not the first one rebound.
        assertTrue("opens the second", idleUntil { activity.currentScene().let { it is CommunityChallengeFragment && it !== first && "Advent Watch" in title(it) } })
        activity.currentScene()!!.findNavController().popBackStack()
        // Waits until the first instance is current again and its toolbar shows its own title.
        idleUntil { activity.currentScene() === first && "Lenten Journey" in title(first) }
        // Extra time lets any late update of the restored fragment land before the final checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue("back on the first challenge", activity.currentScene() === first)
        val texts = textViewTexts(first.requireView())
        // Checks the whole view, so a second title left anywhere in it fails the test.
        assertTrue("shows its own challenge: $texts", "Lenten Journey" in texts && "Advent Watch" !in texts)
    }

    @Test
    fun aClosedOptionsDialogCancelsWhatItLaunched() {
        AppConfig.apiUrl = backend.start()
        addParish(isAdmin = false)
        backend.addUserProfile(3, "Ann", "Lee")
        backend.addCollection(40, "Lenten Journey", challenge = true)
        val challenge = backend.addCommunityChallenge(5, 40, organizer = 3)
        signInWithEmail("challenge@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(CommunityChallengeNavDirections.actionGlobalCommunityChallenge(challenge.toLong()))
        assertTrue("the challenge opens", idleUntil { (activity.currentScene() as? CommunityChallengeFragment)?.view?.let { "Lenten Journey" in textViewTexts(it) } == true })
        val scene = activity.currentScene()!!
        scene.requireView().findViewById<View>(R.id.moreButton)!!.performClick()
        // The options dialog is a child fragment of the scene.
        assertTrue("its options open", idleUntil { scene.childFragmentManager.fragments.any { it is BaseDialogFragment } })
        val dialog = scene.childFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().first()

        // Work launched on the dialog ends once the dialog is closed and destroyed.
        val job = dialog.launch { awaitCancellation() }
        // Dismissing removes the dialog; the assertion then expects the job to be cancelled.
        dialog.dismiss()
        assertTrue("cancelled with the dialog", idleUntil { job.isCancelled })
    }

    /** The parish community 5, Saint Anne, that the challenges belong to. */
    private fun addParish(isAdmin: Boolean) = backend.addCommunity(5, mapOf("name" to "Saint Anne", "status" to "launched", "type" to "parish", "is_admin" to isAdmin,
        "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false,
        "is_nonadmin_content_allowed" to false, "admin_only_small_group_creation" to false))

    /** Taps [text] in the options dialog [scene] shows now. */
    private fun chooseOption(scene: androidx.fragment.app.Fragment, text: String) {
        // Set inside the idleUntil lambda, hence a var read after it.
        var option: View? = null
        // Counts scroll attempts; the modulo wraps it, so with 3 items the positions go 0, 1, 2,
        // 0.
        var shown = 0
        // Each poll searches every dialog child's window for the text; on a miss it scrolls the
        // first list in that window to the next position and tries again.
        val offered = idleUntil {
            // The sheet's list lays out one option at a time here: it is scrolled to each in turn.
            option = scene.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { d ->
                d.dialog?.window?.decorView?.let { root -> findText(root, text) ?: null.also { list(root)?.let { it.scrollToPosition(shown++ % it.adapter!!.itemCount) } } } }
            option != null
        }
        // Fails with the option's text if no poll found it.
        assertTrue("the option $text is offered", offered)
        // Clicks the nearest ancestor with a click listener, since the text view itself may have
        // none.
        option!!.performClick()
        // Lets the click's dialog or request run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The clickable view holding the text [text] (a sheet's header may hold it too). */
    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }?.let { clickableAncestor(it) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The first RecyclerView found depth-first under the view, or null if there is none.
     */
    private fun list(view: View): androidx.recyclerview.widget.RecyclerView? = view as? androidx.recyclerview.widget.RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /**
     * Climbs parents until a view with click listeners is found; null once the parent chain leaves
     * the views.
     */
    private fun clickableAncestor(view: View): View? = if (view.hasOnClickListeners()) view else (view.parent as? View)?.let { clickableAncestor(it) }

    /** The library's clickable row whose first text is [title]. */
    private fun rowOf(view: View, title: String): SemanticsNode? = roots(view).firstNotNullOfOrNull { row(laidOut(it).semanticsOwner.unmergedRootSemanticsNode, title) }

    /**
     * Preorder search, so the outermost clickable node whose first text equals title wins over any
     * row nested inside it.
     */
    private fun row(node: SemanticsNode, title: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(n).firstOrNull() == title } ?: node.children.firstNotNullOfOrNull { row(it, title) }
}
