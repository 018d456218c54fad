package app.navigation

import android.os.Looper
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.android.startKovenant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    @Test
    fun aRefreshWithinTheTimeoutIsSkippedUnlessForced() {
        startKovenant()
        val viewModel = CountingViewModel()

        assertNotNull(viewModel.refreshData())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.refreshData())
        assertNotNull(viewModel.refreshData(force = true))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, viewModel.fetches)
        assertEquals(2, viewModel.data.value)
    }
}
