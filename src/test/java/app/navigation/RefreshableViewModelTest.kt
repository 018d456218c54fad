/*
 * Checks that RefreshableViewModel skips a refresh inside its timeout, returning null instead of a
 * promise, but runs one when forced. CountingViewModel numbers each fetch, so fetches and the
 * published data both reach 2 only if exactly the first refresh and the forced one ran.
 */
package app.navigation

import android.os.Looper
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.android.startKovenant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefreshableViewModelTest {
    private class CountingViewModel : RefreshableViewModel<Int>() {
        var fetches = 0
        override fun fetchData(): Promise<Int, Exception> = Promise.ofSuccess(++fetches)
    }

    // The fetch runs on a worker and its callbacks on the main looper, so the looper is run until the refresh is done.
    private fun settle(promise: Promise<*, *>) {
        // The five-second deadline bounds the wait, so a promise that never settles ends the loop
        // instead of hanging the test.
        val deadline = System.currentTimeMillis() + 5_000
        while (!promise.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // After the promise is done, callbacks may still be queued on the main looper; the short
        // sleep and final idle let them publish data before the assertions.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRefreshWithinTheTimeoutIsSkippedUnlessForced() {
        // Kovenant's Android dispatchers must be started before any promise is created.
        startKovenant()
        val viewModel = CountingViewModel()

        settle(viewModel.refreshData()!!)
        assertNull(viewModel.refreshData())
        settle(viewModel.refreshData(force = true)!!)

        assertEquals(2, viewModel.fetches)
        assertEquals(2, viewModel.data.value)
    }
}
