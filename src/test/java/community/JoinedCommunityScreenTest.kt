package community

import start.idleUntil
import start.composeTexts
import start.nodeTexts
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
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.landing.postdetails.PostDetailsFragment
import app.hallow.android.scenes.community.joinedcommunity.JoinedCommunityFragment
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
import start.signInWithEmail
import java.time.Duration

/** A community's create-intro-post link opens the joined-community flow, which loads the community and offers its icebreakers; the answer is posted and its post's link shows it. */
@RunWith(RobolectricTestRunner::class)
class JoinedCommunityScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Teardown order: destroy the activity, release paused frames, drain the looper, and only
        // then stop the backend.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun introPostLinkOffersTheCommunitysIcebreakers() {
        val activity = openIntroPostLink()
        assertEquals(JoinedCommunityFragment::class.java, activity.currentScene()?.javaClass)
        // The texts of the whole decor view are read, so the icebreaker only has to appear
        // somewhere on the screen.
        val texts = composeTexts(activity.window.decorView)
        assertTrue("offers the icebreaker: $texts", texts.contains("What brings you to prayer?"))
    }

    @Test
    fun answeredIcebreakerIsPostedAndShownByItsLink() {
        val activity = openIntroPostLink()
        // Clicks the first clickable node that holds the icebreaker text; the `!!` fails the test
        // if no such node exists.
        clickable(activity.window.decorView, "What brings you to prayer?")!!.config[SemanticsActions.OnClick].action!!.invoke()
        var field: SemanticsNode? = null
        // `field` is assigned inside the lambda, so the node found by the last poll is the one
        // used below.
        idleUntil { field = editable(activity.window.decorView); field != null }
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("The quiet of the evening"))
        // Lets 200 ms of looper time pass so that the typed answer is in the UI state before the
        // post button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        clickable(activity.window.decorView, "Intention details post")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { backend.introPosts.isNotEmpty() && activity.currentScene() !is JoinedCommunityFragment }

        // Exactly one question-and-answer pair must be stored, and it must be the one typed.
        assertEquals(listOf("What brings you to prayer?" to "The quiet of the evening"), backend.introPosts.map { it["question"] to it["answer"] })
        assertTrue("the flow has closed", activity.currentScene() !is JoinedCommunityFragment)

        // `single()` also requires that exactly one intro post exists; its `community_post_id` is
        // the id that the post link needs.
        val postId = backend.introPosts.single()["community_post_id"].toString()
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.POST, listOf(postId), emptyMap()))
        // Polls until the details scene is current and the answer text is shown, because the post
        // loads from the backend.
        idleUntil { activity.currentScene() is PostDetailsFragment && composeTexts(activity.window.decorView).contains("The quiet of the evening") }
        assertTrue("the new post's details show the answer", composeTexts(activity.window.decorView).contains("The quiet of the evening"))
    }

    private fun openIntroPostLink(): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        // The nested `intro_posts_enabled_at` value is seeded with the community. The icebreaker
        // that follows is stored under community 9 with id 1.
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "small_group", "is_admin" to false,
            "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false,
            "is_nonadmin_content_allowed" to true, "jalta_lia" to mapOf("global" to mapOf("intro_posts_enabled_at" to "2026-01-02T00:00:00Z"))))
        backend.addIcebreaker(9, 1, "What brings you to prayer?")
        signInWithEmail("joined@example.com")
        // Frames are held from here on, so the UI advances only when the looper is idled.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The route's path segments are the community id followed by the `create-intro-post`
        // action.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.COMMUNITY, listOf("9", "create-intro-post"), emptyMap()))
        // Returns only once the flow has loaded the community's icebreaker.
        idleUntil { activity.currentScene() is JoinedCommunityFragment && composeTexts(activity.window.decorView).contains("What brings you to prayer?") }
        return activity
    }


    /** The clickable Compose node that holds [text] (itself or in its children). */
    private fun clickable(view: View, text: String): SemanticsNode? = nodes(view).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(node).contains(text)
    }

    /**
     * Takes the first node in preorder that accepts `SetText`, with no regard to its label.
     */
    private fun editable(view: View): SemanticsNode? = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }

    /**
     * The Compose host is checked before `ViewGroup` because it is one too; its children are
     * reached through the semantics tree after `laidOut`.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Preorder list, parent before children; `clickable` and `editable` therefore return the
     * outermost match.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
