/*
 * Takes a signed-out user through NavigationActivity's auth screens by clicking the real
 * data-bound buttons: launch, then e-mail, then password. Frames are paused, so screens change
 * only as the test idles the looper. Success is judged from the launch scene's user repository,
 * which must end up holding a user with the typed e-mail, and from the scene reaching home.
 */
package start

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.auth.EmailInputFragment
import app.hallow.android.scenes.auth.LaunchFragment
import app.hallow.android.scenes.auth.PasswordInputFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import databinding.FragmentEmailInputBinding
import databinding.LaunchFragmentBinding
import databinding.PasswordInputBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The sign-in flow as a signed-out user goes through it: launch screen, e-mail, password, home. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    private lateinit var controller: ActivityController<NavigationActivity>

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewEmailGoesOnToThePasswordAndSignsUp() {
        AppConfig.apiUrl = BackendStandIn().start()
        ShadowChoreographer.setPaused(true)
        // The auth link goes straight into NavigationActivity's intent, so the router is not
        // involved.
        val link = NavigationActivity.newIntent(RuntimeEnvironment.getApplication(), Deeplink.getAuthDeeplink().fullUri)
        controller = Robolectric.buildActivity(NavigationActivity::class.java, link)
        val activity = controller.setup().get()
        // Half a second of app clock lets the linked scene show before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val launch = activity.currentScene() as LaunchFragment
        // The repository is kept from the launch scene because that scene is replaced; it is read
        // again after the password step.
        val users = launch.userRepository
        DataBindingUtil.getBinding<LaunchFragmentBinding>(launch.requireView())!!.continueButton.performClick()
        // idleUntil returns false after 20 s, so each step fails with its own message instead of a
        // later cast error.
        assertTrue("e-mail input", idleUntil { activity.currentScene() is EmailInputFragment })

        val email = DataBindingUtil.getBinding<FragmentEmailInputBinding>(activity.currentScene()!!.requireView())!!
        email.emailInput.setText("new@example.com")
        email.continueButton.performClick()
        assertTrue("password input", idleUntil { activity.currentScene() is PasswordInputFragment })

        val password = DataBindingUtil.getBinding<PasswordInputBinding>(activity.currentScene()!!.requireView())!!
        password.inputField.setText("secret1")
        password.submitButton.performClick()
        // For a new e-mail the stored user appears only once the backend answers the sign-up.
        assertTrue("signed in", idleUntil { users.getUser() != null })
        assertEquals("new@example.com", users.getUser()!!.email)
        assertTrue("home", idleUntil { activity.currentScene() is home.HomeFragment })
    }
}
