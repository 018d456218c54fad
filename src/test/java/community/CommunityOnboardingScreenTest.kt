package community

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.onboarding.shortened.CommunityShortenedOnboardingFragment
import app.hallow.android.scenes.community.onboarding.shortened.CreateCommunityProfileDialogFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import zenvivia.UserProfileDirections
import java.time.Duration

/**
 * Community onboarding as the program starts it: a user with no community profile taps Add friend on a profile; the prompt opens the
 * steps (name, username, photo, done), which save the profile on the backend; the friend request then goes through.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityOnboardingScreenTest {
    private val backend = BackendStandIn()
    /**
     * The controller is set up in openOnboarding and read again by dialogs().
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun addFriendOnboardsTheUserThenSendsTheRequest() {
        // The account id is used to read back the fields the onboarding saved.
        val me = openOnboarding()
        // The full name goes in one field, and the saved fields show it split into name and
        // last_name.
        typeText("Bea Cruz")
        click(string(R.string.onboarding_button_continue))
        // The username step must show, and so must the prefilled username "bea1", which the test
        // later expects to be saved.
        idleUntil { windowTexts().contains(string(R.string.create_profile_username_step_title)) && windowTexts().contains("bea1") }
        click(string(R.string.onboarding_button_continue))
        // The photo step is recognised by its Skip button and is skipped, so no image upload is
        // involved.
        idleUntil { windowTexts().contains(string(R.string.general_word_skip)) }
        click(string(R.string.general_word_skip))
        idleUntil { windowTexts().contains(string(R.string.create_profile_completion_step_title)) }
        click(string(R.string.general_word_done))
        // The wait ends only when the dialogs have closed and the account has the discoverable
        // field, which the final save includes.
        idleUntil { dialogs().isEmpty() && backend.accountFields(me)!!.has("is_discoverable_by_community") }

        val fields = backend.accountFields(me)!!
        assertEquals("Bea", fields.get("name").asString)
        assertEquals("Cruz", fields.get("last_name").asString)
        assertEquals("bea1", fields.get("username").asString)
        assertTrue("onboarding is complete: $fields", fields.get("has_completed_zalno_lio").asBoolean)
        // The value saved is false, because this flow never chooses to be discoverable.
        assertFalse("not discoverable unless chosen", fields.get("is_discoverable_by_community").asBoolean)
        assertTrue("the onboarding has closed", dialogs().isEmpty())

        // This is the second tap of Add friend, now that the profile exists, so no prompt opens
        // this time.
        click("Add friend")
        // 3 is the id of the profile being viewed.
        idleUntil { backend.requests.any { it.method == "POST" && it.path == "/me/relationships/3" } }
        assertTrue("the friend request is sent", backend.requests.any { it.method == "POST" && it.path == "/me/relationships/3" })
    }

    @Test
    fun nameWithoutLastNameIsRefused() {
        val me = openOnboarding()
        // A single word has no last name.
        typeText("Bea")
        click(string(R.string.onboarding_button_continue))
        idleUntil { windowTexts().contains(string(R.string.full_name_validation_error)) }

        assertTrue("the name step says why: ${windowTexts()}", windowTexts().contains(string(R.string.full_name_validation_error)))
        assertFalse("no username step", windowTexts().contains(string(R.string.create_profile_username_step_title)))
        // last_name is absent, which shows nothing was saved from this step.
        assertFalse("nothing saved", backend.accountFields(me)!!.has("last_name"))
    }

    /** Signs in a user with no community profile, taps Add friend on Ann's profile and continues from the prompt to the name step. */
    private fun openOnboarding(): Int {
        // Ann's profile (id 3) is the one to befriend, and the returned id is the signed-in
        // account's.
        AppConfig.apiUrl = backend.start()
        backend.addUserProfile(3, "Ann", "Lee")
        val me = backend.addAccount("bea@example.com", "Bea")
        signInWithEmail("bea@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Opens user 3's profile directly through the generated directions.
        activity.currentScene()!!.findNavController().navigate(UserProfileDirections.create(userId = 3))
        idleUntil { windowTexts().contains("Add friend") }
        click("Add friend")
        // The first Add friend tap opens the prompt instead of sending a request, because this
        // user has no community profile yet.
        idleUntil { dialogs().any { it is CreateCommunityProfileDialogFragment } && windowTexts().contains(string(R.string.add_friend_start_screen_title)) }
        click(string(R.string.onboarding_button_continue))
        idleUntil { dialogs().any { it is CommunityShortenedOnboardingFragment } && windowTexts().contains(string(R.string.full_name_headline_new)) }
        // Continuing replaces the prompt with the onboarding, so both are never open at once.
        assertFalse("the prompt has closed", dialogs().any { it is CreateCommunityProfileDialogFragment })
        return me
    }

    /** The dialogs over the current screen. */
    private fun dialogs() = controller.get().currentScene()!!.childFragmentManager.fragments.filter { it is androidx.fragment.app.DialogFragment }

    private fun typeText(text: String) {
        var field: SemanticsNode? = null
        // lastOrNull takes the last editable node across the windows in the order windows() gives.
        // The assignment inside the lambda keeps it for after the wait.
        idleUntil { field = windows().flatMap { nodes(it) }.lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }; field != null }
        // SetText replaces the field's whole text.
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // 200 ms of looper time lets the screen recompose with the typed text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * Reads from the application's resources, so the compared texts match what the screens show.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Editable texts are included, so typed values and the prefilled username count.
     */
    private fun windowTexts(): List<String> = windows().flatMap { nodes(it) }.flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) }
    }

    /** Clicks the innermost clickable Compose node, in the topmost window that has one, that holds [text]. */
    private fun click(text: String) {
        // A node matches when it, or any node below it, holds text exactly.
        val found = windows().flatMap { nodes(it) }.filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && nodes(node).any { text in nodeTexts(it) } }
        // Among the matches that have no other match below them, the last one listed is clicked.
        // last throws if none exists.
        found.last { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
        // 100 ms of looper time lets the click's effects run before the next wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
