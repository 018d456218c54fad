package campaign

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.campaign.CampaignFormAction
import app.hallow.android.scenes.campaign.CreateCampaignFragment
import app.hallow.android.scenes.campaign.CreateCampaignViewModel
import app.hallow.android.scenes.settings.AvatarSelectionFragment
import app.hallow.android.ui.LoadingButton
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
import start.signInWithEmail
import zenvivia.CreateCampaignDirections
import java.time.Duration

/**
 * The create-campaign flow's avatar choice (its action_to_avatar_selection): the backend's avatars show, the one
 * tapped and saved comes back to the flow, which sets it as the user's avatar on the backend.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarSelectionTest {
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
    fun chosenAvatarBecomesTheUsersAvatar() {
        AppConfig.apiUrl = backend.start()
        backend.addAvatar(3, "https://example.com/dove.png")
        backend.addAvatar(4, "https://example.com/lamb.png")
        signInWithEmail("avatar@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(CreateCampaignDirections.actionCreateCampaign())
        assertTrue("create campaign", idleUntil { activity.currentScene() is CreateCampaignFragment })
        // The profile step's avatar button hands this action to the screen's view model.
        ViewModelProvider(activity.currentScene()!!)[CreateCampaignViewModel::class.java].onCreateCampaignAction(CampaignFormAction.SelectAvatar)
        assertTrue("avatar selection", idleUntil { (activity.currentScene() as? AvatarSelectionFragment)?.view != null })
        val scene = activity.currentScene() as AvatarSelectionFragment
        val grid = views(scene.requireView(), RecyclerView::class.java).single()
        // The grid's rebuild with the loaded avatars is a plain main-thread post, which waits behind the window's
        // pending traversal until a frame runs it (the choreographer is paused).
        assertTrue("the backend's avatars", idleUntil { frame(); layOut(scene.requireView()); grid.childCount == 2 })

        grid.getChildAt(1).let { cell -> views(cell, View::class.java).first { it.hasOnClickListeners() }.performClick() }
        layOut(scene.requireView())
        views(scene.requireView(), LoadingButton::class.java).single().performClick()

        assertTrue("back in the flow", idleUntil { activity.currentScene() is CreateCampaignFragment })
        assertTrue("the user's image is the chosen avatar: ${backend.accountFields(1)}",
            idleUntil { backend.accountFields(1)?.get("image_url")?.asString == "https://example.com/lamb.png" })
    }

    /** Runs each window's pending traversal, as the next frame would; the posts queued behind it can run then. */
    private fun frame() {
        val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
        @Suppress("UNCHECKED_CAST")
        val roots = (global.javaClass.getDeclaredField("mRoots").apply { isAccessible = true }.get(global) as List<Any>).toList()
        roots.forEach { it.javaClass.getDeclaredMethod("doTraversal").apply { isAccessible = true }.invoke(it) }
    }

    private fun layOut(view: View) = view.rootView.run {
        views(this, View::class.java).forEach { it.forceLayout() }
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())
}
