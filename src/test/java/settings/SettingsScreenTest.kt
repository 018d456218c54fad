/*
 * Robolectric tests that open the settings screen through deeplinks in NavigationActivity and
 * check what it shows, which dialogs it opens and which requests reach the local backend. Each
 * test first calls open, which points the app at the backend, signs in, pauses the choreographer,
 * sets up the activity and delivers the deeplink. After that, the test polls with idleUntil and
 * presses Compose rows through click. The click helper finds rows by walking the view tree with
 * nodes, which collects the semantics nodes of every Compose host. The teardown destroys the
 * activity, lets frames run again, drains the main looper, stops the backend and resets the
 * environment that the debug-menu tests change.
 */
package settings

import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.settings.EmailUpdateFragment
import app.hallow.android.scenes.settings.SettingsFragment
import app.hallow.android.scenes.settings.streak.StreakSettingsFragment
import app.hallow.android.scenes.settings.profilevisibility.ProfileVisibilitySettingsFragment
import app.hallow.android.scenes.settings.profilevisibility.blockedusers.BlockedUsersFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import android.widget.EditText
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.hallow.android.R
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.hallow.android.scenes.lansavex.LansaVexV4Dialog
import app.hallow.android.scenes.settings.debugmenu.LansaVexV4ConfiguratorDialog
import app.hallow.android.scenes.settings.cohorts.CohortsSettingsDialog
import androidx.lifecycle.ViewModelProvider
import cohorts.CohortsSettingsScreenState
import cohorts.CohortsSettingsViewModel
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
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.robolectric.shadows.ShadowToast
import start.idleUntil
import start.laidOut
import start.nodeTexts
import start.composeTexts
import start.signInWithEmail
import java.time.Duration

/**
 * The settings link (Router: Route.SETTINGS, on the Me tab) opens the settings screen with the signed-in user's
 * email; its email link opens the email editor with the current address: an empty one is refused, a new one goes to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend and its
     * own recorded requests.
     */
    private val backend = BackendStandIn()
    /**
     * Only builds the controller; the activity's lifecycle starts at setup() inside open.
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is destroyed while frames are still paused, and only then is the
        // choreographer released.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        // Runs whatever the destroyed activity left on the main looper before the backend it may
        // call is shut down.
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
        // AppConfig keeps its value beyond the test instance, so the development environment set
        // by the debug-menu tests would otherwise carry into later tests.
        AppConfig.environment = "production"
    }

    /**
     * Call order matters here: the API URL has to be set before sign-in and setup, so that every
     * request made from then on goes to this backend.
     */
    private fun open(deeplink: Deeplink): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        // The signed-in address is the text that the email and account-card tests later look for.
        signInWithEmail("settings@example.com")
        // With frames paused, nothing is drawn on its own; nodes lays out each Compose host when
        // it reads it, and idleUntil drives the rest.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Gives the activity 500 ms of queued start-up work before the deeplink arrives; without
        // it there may be no current scene yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(deeplink)
        return activity
    }

    @Test
    fun settingsLinkShowsTheUsersEmail() {
        val activity = open(Deeplink(Route.SETTINGS))
        // The scene check keeps the text search from passing on a screen shown before settings.
        assertTrue("shows the user's email", idleUntil {
            activity.currentScene() is SettingsFragment && composeTexts(activity.currentScene()!!.requireView()).any { it.contains("settings@example.com") }
        })
    }

    @Test
    fun emailLinkSendsTheNewAddress() {
        val activity = open(Deeplink.getUpdateEmailDeeplink())
        assertTrue("opens the email editor", idleUntil { activity.currentScene() is EmailUpdateFragment })
        val view = activity.currentScene()!!.requireView()
        // The editor starts filled with the signed-in address.
        assertEquals("settings@example.com", view.findViewById<EditText>(R.id.input_email)!!.text.toString())
        view.findViewById<EditText>(R.id.input_email)!!.setText("")
        view.findViewById<android.view.View>(R.id.continue_button)!!.performClick()
        assertTrue("an empty address is refused", idleUntil { ShadowToast.getTextOfLatestToast() == "Settings email update please enter your email" })
        // Checked once the refusal toast is up: at that point no request ending in me/email may
        // have been recorded.
        assertTrue("and not sent", backend.requests.none { it.path.orEmpty().endsWith("me/email") })
        view.findViewById<EditText>(R.id.input_email)!!.setText("new@example.com")
        // The button is throttled (a tap right after the last one is dropped), so tap until the address is sent.
        assertTrue("the new address reaches the backend", idleUntil { backend.requests.any { it.path.orEmpty().endsWith("me/email") && it.method == "PUT" } ||
            (view.findViewById<android.view.View>(R.id.continue_button)!!.performClick() && false) })
    }

    /** In development builds the debug menu's configurator builds a sample post-prayer model and opens its dialog. */
    @Test
    fun debugMenuOpensThePostPrayerConfigurator() {
        // The debug menu row is only looked for in this environment; the teardown sets it back.
        AppConfig.environment = "development"
        val activity = open(Deeplink(Route.SETTINGS))
        assertTrue("debug menu", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "Debug menu") })
        assertTrue("configurator item", idleUntil { click(activity.window.decorView, "Add post prayer screens") })
        // The configurator opens as a child of the settings scene, so its fragment manager is the
        // one searched.
        val settings = activity.currentScene()!!
        assertTrue("configurator", idleUntil { settings.childFragmentManager.fragments.any { it is LansaVexV4ConfiguratorDialog } })
        val configurator = settings.childFragmentManager.fragments.first { it is LansaVexV4ConfiguratorDialog }
        // Waits for a list that exposes ScrollToIndex; the result is not asserted, since the next
        // line fails anyway if none is found.
        idleUntil { nodes(configurator.requireView()).any { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } }
        // Scrolls that first scrollable list to index 19 before the button search, because click
        // only sees nodes that are in the semantics tree.
        nodes(configurator.requireView()).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(19)
        assertTrue("show button", idleUntil { click(configurator.requireView(), "Show post prayer") })
        // The post-prayer dialog is a child of the configurator, not of the settings scene.
        assertTrue("post-prayer dialog", idleUntil { configurator.childFragmentManager.fragments.any { it is LansaVexV4Dialog } })
    }

    /** The debug menu's Cohorts dialog lists the backend's cohorts; after a save fails the list stays and takes the next toggle. */
    @Test
    fun cohortsListStaysAfterAFailedSave() {
        AppConfig.environment = "development"
        val activity = open(Deeplink(Route.SETTINGS))
        assertTrue("debug menu", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "Debug menu") })
        assertTrue("cohorts item", idleUntil { click(activity.window.decorView, "Cohorts") })
        val settings = activity.currentScene()!!
        assertTrue("cohorts dialog", idleUntil { settings.childFragmentManager.fragments.any { it is CohortsSettingsDialog } })
        val dialog = settings.childFragmentManager.fragments.first { it is CohortsSettingsDialog }
        // Queued before the first toggle, so the first save to user-cohorts gets a 500 reply.
        backend.answerNext("user-cohorts", 500, "{}")
        // A function rather than a list, so each call reads the requests recorded so far.
        val saves = { backend.requests.filter { it.path.orEmpty().endsWith("user-cohorts") } }
        assertTrue("the cohorts", idleUntil { "Night owls" in composeTexts(dialog.requireView()) })
        // Each row is clicked once, outside idleUntil, which asks its condition again at the end.
        assertTrue("first toggle", click(dialog.requireView(), "Beta"))
        assertTrue("the failed save", idleUntil { saves().size == 1 })
        // The failure's answer is handled off the main thread; the next toggle waits for the list it restores.
        val cohorts = ViewModelProvider(dialog)[CohortsSettingsViewModel::class.java]
        // A Success state that carries an error is the sign that the failed answer has been
        // handled.
        assertTrue("the failure handled", idleUntil { (cohorts.uiState.value as? CohortsSettingsScreenState.Success)?.error != null })
        assertTrue("the list after it", idleUntil { "Night owls" in composeTexts(dialog.requireView()) })
        assertTrue("second toggle", click(dialog.requireView(), "Night owls"))
        // The second save body, with spaces removed, has to contain the list [2], i.e. only the
        // row toggled second; clone() reads a copy so the recorded body can be read again.
        assertTrue("only the second cohort is sent", idleUntil { saves().size == 2 && saves()[1].body.clone().readUtf8().replace(" ", "").contains("[2]") })
    }

    /** General > Streaks opens the streak switch; turning it reaches the backend's user settings. */
    @Test
    fun streakSwitchReachesTheUsersSettings() {
        val activity = open(Deeplink(Route.SETTINGS))
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "General") })
        assertTrue("streaks row", idleUntil { click(activity.window.decorView, "Streaks") })
        assertTrue("streak switch", idleUntil { activity.currentScene() is StreakSettingsFragment && click(activity.window.decorView, "Show streaks") })
        // Only checks that the setting arrived at all, not which value it holds.
        assertTrue("the setting reaches the backend", idleUntil { backend.userSetting("is_lansa_vex_streak_enabled") != null })
    }

    /** Privacy > Profile visibility > Blocked users lists the users the backend holds as blocked by the user. */
    @Test
    fun blockedUsersListShowsTheBlockedUsers() {
        // Seeded before open, so the blocked list loads this profile with its first request.
        backend.addUserProfile(7, "Zed", "Quill")
        // The block runs from user 1 to profile 7.
        backend.addBlock(1, 7)
        val activity = open(Deeplink(Route.SETTINGS))
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "General") })
        assertTrue("privacy", idleUntil { click(activity.window.decorView, "Privacy title") })
        // The rows are throttled (a tap right after the last one is dropped), so tap until the screen opens.
        assertTrue("profile visibility", idleUntil { activity.currentScene() is ProfileVisibilitySettingsFragment || (click(activity.window.decorView, "Profile visibility") && false) })
        assertTrue("blocked users row", idleUntil { click(activity.window.decorView, "Blocked users") })
        assertTrue("the blocked user", idleUntil { activity.currentScene() is BlockedUsersFragment && composeTexts(activity.window.decorView).any { "Zed" in it } })
    }

    /** Logout, once confirmed, logs the user out on the backend and leaves the account there. */
    @Test
    fun logoutKeepsTheAccount() {
        val activity = open(Deeplink(Route.SETTINGS))
        assertTrue("logout row", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "Logout") })
        // Logout confirms through a MaterialDialog; Delete below uses an AlertDialog, so each is
        // cast to its own type.
        assertTrue("confirm dialog", idleUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue("logged out on the backend", idleUntil { backend.requests.any { it.method == "POST" && it.path.orEmpty().endsWith("me/logout") } })
        // Checked after the logout request is seen, so no DELETE of the account was sent along
        // with it.
        assertTrue("the account is kept", backend.requests.none { it.method == "DELETE" && it.path.orEmpty().endsWith("/me") })
    }

    /** The account card (the user's email) > Delete, once confirmed, deletes the account on the backend. */
    @Test
    fun deleteAccountDeletesIt() {
        val activity = open(Deeplink(Route.SETTINGS))
        assertTrue("account card", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "settings@example.com") })
        assertTrue("delete row", idleUntil { click(activity.window.decorView, "Delete") })
        assertTrue("confirm dialog", idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("deleted on the backend", idleUntil { backend.requests.any { it.method == "DELETE" && it.path.orEmpty().endsWith("/me") } })
    }

    /** Clicks the clickable Compose node that holds [text]; false while there is none. */
    private fun click(view: View, text: String): Boolean = nodes(view).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(node)
    }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null

    /**
     * Compose hosts give their unmerged semantics trees after being laid out, view groups are
     * walked child by child, and other views give nothing. click takes the first match in this
     * order.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens in pre-order, so a node comes before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
