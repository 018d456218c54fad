package components

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.ProvideTheme

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PullToRefreshLayoutTest {

    // A pull the content leaves over refreshes only once it passes the threshold and is let go.
    @Test
    fun refreshesOnlyAfterAPullPastTheThreshold() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val dispatcher = NestedScrollDispatcher()
        var refreshes = 0
        activity.setContent {
            ProvideTheme(darkMode = false) {
                PullToRefreshLayout(refreshing = false, onRefresh = { refreshes++ }) {
                    Box(Modifier.nestedScroll(object : NestedScrollConnection {}, dispatcher))
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        fun pull(px: Float) = runBlocking {
            dispatcher.dispatchPostScroll(Offset.Zero, Offset(0f, px), NestedScrollSource.UserInput)
            dispatcher.dispatchPreFling(Velocity.Zero)
        }

        pull(10f)
        assertEquals(0, refreshes)
        pull(5000f)
        assertEquals(1, refreshes)
    }
}
