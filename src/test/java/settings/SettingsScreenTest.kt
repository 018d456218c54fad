package settings

import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.settings.EmailUpdateFragment
import app.hallow.android.scenes.settings.SettingsFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import android.widget.EditText
import app.hallow.android.R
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
import start.composeTexts
import start.signInWithEmail
import java.time.Duration

/**
 * The settings link (Router: Route.SETTINGS, on the Me tab) opens the settings screen with the signed-in user's
 * email; its email link opens the email editor with the current address, and a new address goes to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    private fun open(deeplink: Deeplink): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("settings@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(deeplink)
        return activity
    }

    @Test
    fun settingsLinkShowsTheUsersEmail() {
        val activity = open(Deeplink(Route.SETTINGS))
        assertTrue("shows the user's email", idleUntil {
            activity.currentScene() is SettingsFragment && composeTexts(activity.currentScene()!!.requireView()).any { it.contains("settings@example.com") }
        })
    }

    @Test
    fun emailLinkSendsTheNewAddress() {
        val activity = open(Deeplink.getUpdateEmailDeeplink())
        assertTrue("opens the email editor", idleUntil { activity.currentScene() is EmailUpdateFragment })
        val view = activity.currentScene()!!.requireView()
        assertEquals("settings@example.com", view.findViewById<EditText>(R.id.input_email)!!.text.toString())
        view.findViewById<EditText>(R.id.input_email)!!.setText("new@example.com")
        view.findViewById<android.view.View>(R.id.continue_button)!!.performClick()
        assertTrue("the new address reaches the backend", idleUntil { backend.requests.any { it.path.orEmpty().endsWith("me/email") && it.method == "PUT" } })
    }
}
