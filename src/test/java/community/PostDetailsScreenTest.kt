/*
 * Checks post details opened by the `post` deeplink. `openPost` seeds post 41 as an intro post
 * (`icebreaker_response`) in community 9 with an author, a question and an answer. It then signs
 * in and waits until the details show the answer. The like test presses the heart found by its
 * content description and waits for the PUT to the reactions path. It leaves the details and
 * reopens them by the link, then expects the heart's description to have switched to the like
 * wording. Helpers read Compose nodes from every root under the decor view.
 */
package community

import start.idleUntil
import start.composeTexts
import start.laidOut
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.landing.postdetails.PostDetailsFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import androidx.navigation.fragment.findNavController
import start.nodes
import start.roots
import androidx.compose.ui.semantics.SemanticsActions
import app.hallow.android.R
import java.time.Duration

/** A post's link opens the post details, which load the post from the backend and show a new member's intro: the question and their answer; a like is kept by the backend and shown when the post is opened again. */
@RunWith(RobolectricTestRunner::class)
class PostDetailsScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is destroyed before frames resume and the backend is stopped.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun postLinkShowsTheIntroPost() {
        // Each test uses its own sign-in email; the seeded post is the same.
        val activity = openPost("post@example.com")

        assertEquals(PostDetailsFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        assertTrue("shows the question: $texts", texts.contains("What brings you to prayer?"))
        assertTrue("shows the answer: $texts", texts.contains("Morning quiet before work"))
    }

    @Test
    fun likedPostIsKeptByTheBackend() {
        val activity = openPost("liker@example.com")
        // The heart's description names the action it stands for: unliked, it reads unlike_post_content_description.
        click(activity, string(R.string.unlike_post_content_description))
        // Reaction 1 on post 41 is sent as a PUT to this path.
        idleUntil { backend.requests.any { it.method == "PUT" && it.path == "/me/communities/posts/41/reactions/1" } }
        assertTrue("the like reached the backend", backend.requests.any { it.method == "PUT" && it.path == "/me/communities/posts/41/reactions/1" })

        // Popping back leaves the details, so reopening by the link below loads the post again
        // rather than reusing the shown state.
        activity.currentScene()!!.findNavController().popBackStack()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.POST, listOf("41"), emptyMap()))
        // After the like, the heart's description reads `like_post_content_description`; seeing it
        // on the reopened post shows the like came back with the post.
        idleUntil { activity.currentScene() is PostDetailsFragment && descriptions(activity).contains(string(R.string.like_post_content_description)) }
        assertTrue("opened again, the post shows the viewer's like: ${descriptions(activity)}", descriptions(activity).contains(string(R.string.like_post_content_description)))
    }

    /** Signs in [email] and opens post 41, Ann's intro post in community 9, by its link. */
    private fun openPost(email: String): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        // Community data embedded in the post's `reference`; 9 is the community id of the post.
        val community = mapOf("id" to 9, "name" to "Prayer Circle", "status" to "launched", "type" to "small_group", "is_admin" to false,
            "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false,
            "is_nonadmin_content_allowed" to true)
        // `reference_id` 7 is the id of the icebreaker response, distinct from the post id 41, and
        // the post starts with no reactions.
        backend.addPost(41, mapOf("reference_id" to 7, "reference_type" to "icebreaker_response", "source" to "community", "created_at" to "2026-03-01T10:00:00Z",
            "user" to mapOf("id" to 3, "name" to "Ann", "last_name" to "Lee", "image_url" to "${backend.url()}ann.png", "has_unseen_intentions" to false, "relationship_state" to "friends"),
            "reference" to mapOf("question" to "What brings you to prayer?", "answer" to "Morning quiet before work", "community" to community),
            "reactions" to emptyMap<String, Any>()))
        signInWithEmail(email)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.POST, listOf("41"), emptyMap()))
        // The answer shows up only after the post has loaded from the backend.
        idleUntil { activity.currentScene() is PostDetailsFragment && composeTexts(activity.window.decorView).contains("Morning quiet before work") }
        return activity
    }

    /**
     * Resolves resource ids against the application, so texts match the strings that the app
     * shows.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Collects all content descriptions from every Compose root under the decor view, after laying
     * each root out.
     */
    private fun descriptions(activity: NavigationActivity): List<String> = roots(activity.window.decorView)
        .flatMap { nodes(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Clicks the innermost clickable node that holds (itself or below it) the content description [description]. */
    private fun click(activity: NavigationActivity, description: String) {
        // Keeps clickable nodes whose own subtree (the node or a descendant) has the description
        // among its content descriptions.
        val found = roots(activity.window.decorView).flatMap { nodes(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }.filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && nodes(node).any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        // Of the matches that have no other match below them, the last in preorder is taken; for
        // example, the heart's button is taken rather than a card that also contains the heart.
        found.last { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Lays the Compose view out now, as a frame would (the choreographer is paused), so newly composed content has its size. */
}
