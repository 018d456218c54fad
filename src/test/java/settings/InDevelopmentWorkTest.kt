/*
 * Runs the real navigation activity in the development environment and opens settings by deeplink.
 * It reaches the in-development-work dialog by clicking Compose rows found across all windows. A
 * row is found by its text, its switch state is read from the ToggleableState of a node beneath
 * it, and a click invokes its OnClick action. The test switches one entry off, dismisses the
 * dialog, reopens it, and checks that the entry is still off while the other stays on.
 */
package settings

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.settings.SettingsFragment
import app.hallow.android.scenes.settings.indevelopment.InDevelopmentWorkDialog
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
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import java.time.Duration

/**
 * In development builds, the settings' debug menu > In development work lists the work in development, each on until
 * switched off; a row switched off stays off when the dialog is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class InDevelopmentWorkTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
        // Puts the environment back, so later tests run as production.
        AppConfig.environment = "production"
    }

    @Test
    fun switchedOffWorkStaysOff() {
        // Set before the activity is built, so settings offers the debug menu.
        AppConfig.environment = "development"
        AppConfig.apiUrl = backend.start()
        signInWithEmail("debug@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.SETTINGS))
        // idleUntil gives whether its condition came true; click is true once the row existed and
        // its action was called, so this retries until the row shows.
        assertTrue("debug menu", idleUntil { activity.currentScene() is SettingsFragment && click("Debug menu") })
        val settings = activity.currentScene()!!
        fun dialog() = settings.childFragmentManager.fragments.filterIsInstance<InDevelopmentWorkDialog>().firstOrNull()
        assertTrue("in development work", idleUntil { click("In development work") })
        // The dialog fragment and the first entry's On state are awaited together.
        assertTrue("the dialog lists the work, on", idleUntil { dialog() != null && switchOf("HybridCommunityViewModel") == ToggleableState.On })
        assertTrue("and the other work", switchOf("BibleV2") == ToggleableState.On)

        click("HybridCommunityViewModel")
        assertTrue("switched off", idleUntil { switchOf("HybridCommunityViewModel") == ToggleableState.Off })
        dialog()!!.dismiss()
        assertTrue("closed", idleUntil { dialog() == null })
        // Each pass clicks the row again while the dialog is absent; && false keeps the condition
        // false after a click, so polling goes on until the dialog itself is found.
        assertTrue("opened again, it is still off", idleUntil { dialog() != null || (click("In development work") && false) })
        assertTrue(idleUntil { switchOf("HybridCommunityViewModel") == ToggleableState.Off && switchOf("BibleV2") == ToggleableState.On })
    }

    /** The state of the switch in the row that shows [text]; null while there is none. */
    private fun switchOf(text: String): ToggleableState? = row(text)?.let { row -> nodes(row).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) } }

    /**
     * Finds the first node, over every window windows() returns, that has an OnClick action and
     * whose nodeTexts hold text as an exact entry. switchOf and click both use it, and click's
     * invoke() != null is true whenever an action was found and called, whatever Boolean it
     * returns.
     */
    private fun row(text: String): SemanticsNode? = windows().flatMap { nodes(it) }.firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(node)
    }

    /** Clicks the clickable Compose node that holds [text]; false while there is none. */
    private fun click(text: String): Boolean = row(text)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
}
