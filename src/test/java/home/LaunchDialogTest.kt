/*
 * Checks when the home tab shows BigLaunchDialog for a challenge collection that opens two days
 * from now. In the development environment the dialog appears, is bound to collection 7, and its
 * primary button posts to the collection's users endpoint and removes the dialog. In production
 * the app never requests the most recent challenge and shows no dialog. Both tests seed the
 * backend, sign in and start NavigationActivity with frames paused. Because the first test changes
 * the global AppConfig.environment, the @After method sets it back to production.
 */
package home

import android.os.Looper
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.home.BigLaunchDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import databinding.DialogBigLaunchBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/** The home tab shows the launch dialog for the backend's latest challenge the user has not joined; its continue joins it. */
@RunWith(RobolectricTestRunner::class)
class LaunchDialogTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
        // Resets the global environment so that the development setting cannot leak into later
        // tests.
        AppConfig.environment = "production"
    }

    // A development build takes every day for the dialog's launch dates; a production build only those dates.
    @Test
    fun homeShowsTheLaunchDialogAndContinueJoinsTheChallenge() {
        // Set before setup so the home tab reads the development value from its first start.
        AppConfig.environment = "development"
        AppConfig.apiUrl = backend.start()
        // Truncated to whole seconds so toString gives an ISO instant without a fraction; the
        // collection opens two days from now and ends 40 days after that.
        val opens = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plus(Duration.ofDays(2))
        backend.addCollection(7, "Forty Days", challenge = true, availableAt = opens.toString(), endsAt = opens.plus(Duration.ofDays(40)).toString())
        signInWithEmail("launch@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The scene is captured once, because the dialog is added to and removed from its child
        // fragment manager.
        val home = activity.currentScene()!!
        // The dialog comes after the backend's answers.
        idleUntil { home.childFragmentManager.fragments.any { it is BigLaunchDialog && it.view != null } }
        // single() fails if more than one launch dialog was added.
        val dialog = home.childFragmentManager.fragments.filterIsInstance<BigLaunchDialog>().single()
        val binding = DataBindingUtil.getBinding<DialogBigLaunchBinding>(dialog.requireView())!!
        // The dialog's binding must hold challenge 7, the collection seeded above.
        assertEquals(7, binding.challenge!!.id)

        // The primary button continues; binding.actionButton carries the secondary (dismiss) listener.
        (binding.root as android.view.ViewGroup).children.filterIsInstance<com.google.android.material.button.MaterialButton>()
            .single { it !== binding.actionButton }.performClick()
        // Waits for both the POST to collections/7/users and the removal of the dialog; the
        // assertions below report which of the two failed.
        idleUntil { backend.requests.any { it.method == "POST" && it.path!!.endsWith("collections/7/users") } && home.childFragmentManager.fragments.none { it is BigLaunchDialog } }
        assertTrue(backend.requests.any { it.method == "POST" && it.path!!.endsWith("collections/7/users") })
        assertNull(home.childFragmentManager.fragments.filterIsInstance<BigLaunchDialog>().singleOrNull())
    }

    // Outside its launch dates a production build neither asks for the latest challenge nor shows the dialog.
    @Test
    fun productionHomeShowsNoLaunchDialogOutsideItsDates() {
        // AppConfig.environment is not set here, so this test relies on it being production, the
        // value the @After step restores.
        AppConfig.apiUrl = backend.start()
        val opens = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plus(Duration.ofDays(2))
        backend.addCollection(7, "Forty Days", challenge = true, availableAt = opens.toString(), endsAt = opens.plus(Duration.ofDays(40)).toString())
        signInWithEmail("launch-production@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val home = activity.currentScene()!!
        // Three seconds of looper time in 100 ms steps, with real 50 ms sleeps so work on
        // background threads can also finish; a check that something never happens has no event to
        // wait for, so it needs a fixed wait.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // The request log is checked as well as the UI, so the fetch of the latest challenge
        // itself must have been skipped.
        assertFalse(backend.requests.any { it.path.orEmpty().contains("challenges/most-recent") })
        assertTrue(home.childFragmentManager.fragments.none { it is BigLaunchDialog })
    }
}
