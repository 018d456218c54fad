/*
 * Checks debounceAction on a main-looper coroutine scope. A burst of calls runs the action once,
 * DEBOUNCE_THROTTLE_DELAY_MS after the burst. A later single call runs it again after another full
 * delay.
 */
package app.hallow.android.utilities

import android.app.Application
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebounceTest {

    @Test
    fun aBurstOfTapsRunsTheActionOnceWhenTheDelayHasPassed() {
        val scope = MainScope()
        var runs = 0
        val onTap = debounceAction(scope) { runs++ }

        onTap(); onTap(); onTap()
        // One millisecond short of the delay nothing has run. The next millisecond brings runs to
        // exactly 1, so the three taps merged into one run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DEBOUNCE_THROTTLE_DELAY_MS - 1))
        assertEquals(0, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(1, runs)

        onTap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DEBOUNCE_THROTTLE_DELAY_MS))
        assertEquals(2, runs)
        // Cancelling the scope ends its jobs when the test finishes.
        scope.cancel()
    }
}
