/*
 * Drives the community settings screens end to end under Robolectric. Each test seeds community 9
 * on BackendStandIn, signs in, deep-links to the community's details and taps through to the
 * JaltaLiaFragment settings scene. It then opens one row and checks the scene and its Compose
 * texts. openSettings and openMemberWelcome carry that shared path, while click, fieldTexts and
 * switchOf read the semantics trees of every window. The choreographer is paused during a test, so
 * frames run only as the main looper is advanced, and framesRunAgain restores it and shuts the
 * backend down after each test.
 */
package community

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.profiles.community.CommunityDetailsFragment
import app.hallow.android.scenes.community.profiles.community.settings.JaltaLiaFragment
import app.hallow.android.scenes.community.profiles.community.settings.editinfo.CalriNoFragment
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeSettingsFragment
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.icebreaker.SelectIcebreakerFragment
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.message.EditWelcomeMessageFragment
import app.hallow.android.scenes.community.profiles.community.settings.permissions.CommunityPermissionsFragment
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
import start.composeTexts
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import java.time.Duration

/** An admin opens the community's settings from its details, and from there the screens of its rows. */
@RunWith(RobolectricTestRunner::class)
class CommunitySettingsScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and an activity
     * controller that creates nothing until setup is called in openSettings.
     */
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    /**
     * Tears down in a fixed order: the activity is destroyed first, then ShadowChoreographer's
     * paused flag is reset because it is static and would carry into the next test, then the main
     * looper is drained of what is still posted, and only then is the backend shut down.
     */
    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun adminOpensTheSettingsWithTheCommunityName() {
        val activity = openSettings()

        assertEquals(JaltaLiaFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        // containsAll passes whatever order the texts come in, and the message prints the texts
        // seen when it fails.
        assertTrue("the community and its settings rows: $texts", texts.containsAll(listOf("Prayer Circle", "Community settings group info", "Community settings permissions")))
    }

    @Test
    fun groupInfoOpensWithTheCommunityNameAndDescription() {
        val activity = openSettings()
        click("Community settings group info")
        // The field texts fill in after the scene appears, so the wait covers the loaded
        // description and not only the fragment.
        idleUntil { activity.currentScene() is CalriNoFragment && fieldTexts().contains("We pray on Tuesdays") }

        assertEquals(CalriNoFragment::class.java, activity.currentScene()?.javaClass)
        assertTrue("the name and description fields: ${fieldTexts()}", fieldTexts().containsAll(listOf("Prayer Circle", "We pray on Tuesdays")))
    }

    @Test
    fun permissionsOpenWithThePrivateGroupSwitchOn() {
        val activity = openSettings()
        click("Community settings permissions")
        idleUntil { activity.currentScene() is CommunityPermissionsFragment && composeTexts(activity.window.decorView).contains("Community permissions private group") }

        assertEquals(CommunityPermissionsFragment::class.java, activity.currentScene()?.javaClass)
        // switchOf returns null when no row with that title holds a toggleable node, so that case
        // fails this assertion instead of throwing.
        assertEquals("the community is private", ToggleableState.On, switchOf("Community permissions private group"))
    }

    @Test
    fun memberWelcomeOpensWithTheCommunitysDefaultMessage() {
        val activity = openSettings()
        click("Community settings member welcome")
        idleUntil { activity.currentScene() is MemberWelcomeSettingsFragment && composeTexts(activity.window.decorView).contains("Community default welcome message: Prayer Circle") }

        assertEquals(MemberWelcomeSettingsFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        assertTrue("the welcome message with the community's name: $texts", texts.contains("Community default welcome message: Prayer Circle"))
        // Pops the member welcome scene directly through its NavController, then waits for the
        // settings scene to be current again.
        activity.currentScene()!!.findNavController().popBackStack()
        assertTrue("back returns to the settings", idleUntil { activity.currentScene() is JaltaLiaFragment })
    }

    @Test
    fun theWelcomeMessageOpensInItsEditor() {
        val activity = openMemberWelcome()
        click("Community default welcome message: Prayer Circle")

        assertTrue("the editor holds the community's message: ${fieldTexts()}",
            idleUntil { activity.currentScene() is EditWelcomeMessageFragment && fieldTexts().contains("Community default welcome message: Prayer Circle") })
    }

    @Test
    fun chosenIcebreakersAreSavedAndCountedOnMemberWelcome() {
        // Seeds four icebreakers on community 9 at positions 1 to 4, each the index i (0 to 3)
        // plus one; member welcome then counts all four as selected.
        listOf("Who brought you here?", "Your favourite saint?", "Your favourite prayer?", "Where do you pray?").forEachIndexed { i, text -> backend.addIcebreaker(9, i + 1, text) }
        // Adds a jalta_lia entry holding an intro_posts_enabled_at value to the community's
        // fields, merged ahead of the base fields in openSettings.
        val activity = openMemberWelcome(mapOf("jalta_lia" to mapOf("global" to mapOf("intro_posts_enabled_at" to "2026-01-02T00:00:00Z"))))
        assertTrue("member welcome counts the four selected: ${composeTexts(activity.window.decorView)}",
            idleUntil { composeTexts(activity.window.decorView).contains("Community settings selected icebreakers: 4") })
        click("Community settings selected icebreakers: 4")
        idleUntil { activity.currentScene() is SelectIcebreakerFragment && composeTexts(activity.window.decorView).contains("Where do you pray?") }
        // Tapping one of the four selected icebreakers deselects it, so after Save the count shown
        // drops from 4 to 3.
        click("Where do you pray?")
        click("Save")

        assertTrue("member welcome counts the three chosen: ${composeTexts(activity.window.decorView)}", idleUntil {
            activity.currentScene() is MemberWelcomeSettingsFragment && composeTexts(activity.window.decorView).contains("Community settings selected icebreakers: 3") })
    }

    /**
     * Opens settings with the given extra fields, then the member welcome row, and waits until its
     * default message, which carries the community name, is shown.
     */
    private fun openMemberWelcome(fields: Map<String, Any?> = emptyMap()): NavigationActivity {
        val activity = openSettings(fields)
        click("Community settings member welcome")
        idleUntil { activity.currentScene() is MemberWelcomeSettingsFragment && composeTexts(activity.window.decorView).contains("Community default welcome message: Prayer Circle") }
        return activity
    }

    private fun openSettings(fields: Map<String, Any?> = emptyMap()): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        // fields comes first in the sum, so on a shared key the base value on the right wins;
        // callers can add keys but not replace these. is_admin is false here, and the admin link
        // is added separately by addCommunityAdmin after sign-in.
        backend.addCommunity(9, fields + mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "small_group", "is_admin" to false,
            "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false, "is_nonadmin_content_allowed" to true,
            "description" to "We pray on Tuesdays", "is_private" to true))
        signInWithEmail("settings@example.com")
        backend.addCommunityAdmin(9, 1)
        // Pausing the choreographer before setup means frames are drawn only as the main looper is
        // advanced by the idle calls.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Advances the paused looper by 500 ms so the activity's startup work runs before a scene
        // is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Route.COMMUNITY with the path 9 opens community 9's details, and the group settings
        // entry there is then tapped instead of opening settings directly.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.COMMUNITY, listOf("9"), emptyMap()))
        idleUntil { activity.currentScene() is CommunityDetailsFragment && composeTexts(activity.window.decorView).contains("Community settings group settings") }
        click("Community settings group settings")
        idleUntil { activity.currentScene() is JaltaLiaFragment && composeTexts(activity.window.decorView).contains("Community settings group info") }
        return activity
    }

    /** Clicks the innermost clickable Compose node, in any window, that holds [text]. */
    private fun click(text: String) {
        val found = windows().flatMap { nodes(it) }.filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(node).contains(text) }
        // Keeps the first match none of whose descendants also matched. Of a row and a button
        // inside it that both hold the text, the button is clicked; drop(1) leaves out the node's
        // own entry so it does not rule itself out. No match makes first throw, and a null action
        // fails at !!.
        found.first { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The text in the screen's text fields. */
    private fun fieldTexts(): List<String> = windows().flatMap { nodes(it) }.mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** The state of the switch in the row that shows [title]. */
    private fun switchOf(title: String): ToggleableState? = windows().flatMap { nodes(it) }
        .filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(node).contains(title) }
        .firstNotNullOfOrNull { row -> nodes(row).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) } }
}
