/*
 * Checks that the routine view model, built through the app's own injector and view-model factory,
 * turns a reminder stored on a BackendStandIn into one routine with one item. The test registers
 * anonymously, seeds the reminder, and injects a fragment only to get its providerFactory. It then
 * starts the view model and polls the main looper until the LiveData holds a value. Afterwards it
 * clears the store, logs out through an injected RouterActivity and stops the backend.
 */
package start

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.hallow.android.models.routine.RoutineItemType
import routine.RoutineViewModel
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.scenes.communitychallenge.CommunityChallengeFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import app.hallow.android.utilities.Result
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The routine screen's view model, as the app's component builds it for a scene, shows the signed-in user's routine. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RoutineScreenTest {
    /**
     * This is a getter, so each access reads the running test's Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    // Passes alone; a second sign-in in one test JVM (RouterActivityTest.signedInUserGoesToHome) then times out, either order.
    @Test
    fun routineLoadsTheUsersBlocksFromTheBackend() {
        val backend = BackendStandIn()
        AppConfig.apiUrl = backend.start()
        signIn()
        // The reminder is seeded after registration and before start, so the view model's first
        // load already finds it.
        backend.addRoutineReminder(1, "2026-12-16T07:00:00Z", "Morning offering")

        // The fragment is never attached; injection alone fills its providerFactory.
        val scene = CommunityChallengeFragment()
        app.androidInjector().inject(scene)
        val store = ViewModelStore()
        // A fresh ViewModelStore makes a view model owned only by this test, which is cleared
        // explicitly below.
        val viewModel = ViewModelProvider(store, scene.providerFactory)[RoutineViewModel::class.java]
        // An always-active observer keeps the LiveData active without a lifecycle owner, so any
        // source that waits for an observer still runs.
        viewModel.routines.observeForever {}
        viewModel.start(false, false, -1L, RoutineItemType.REMINDER, -1L, null)
        // awaitUntil does not fail on timeout, so a missing value surfaces as the !! below
        // throwing.
        awaitUntil { viewModel.routines.value != null }

        val routine = viewModel.routines.value!!.single()
        assertEquals("Morning offering", routine.items.single().title)
        store.clear()
        // RouterActivity is only constructed to hold its injected authRepository; it never goes
        // through a lifecycle.
        val holder = RouterActivity().also { app.androidInjector().inject(it) }
        // MainScope dispatches on the main looper, so this coroutine only progresses while
        // awaitUntil idles the looper.
        val logout = MainScope().async { holder.authRepository.logoutSuspend() }
        awaitUntil { logout.isCompleted }
        backend.shutdown()
    }

    /** Registers as the router does for a new user (anonymously), through the app's own AuthRepository. */
    private fun signIn() {
        val holder = RouterActivity()
        app.androidInjector().inject(holder)
        val registration = MainScope().async { holder.authRepository.registerAnonymously() }
        awaitUntil { registration.isCompleted }
        // Any outcome other than Result.Success2 fails the test here.
        assertTrue("registered", registration.getCompleted() is Result.Success2)
    }

    private fun awaitUntil(done: () -> Boolean) {
        // The wait is bounded to 20 s of wall time, with 50 ms sleeps between checks.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
