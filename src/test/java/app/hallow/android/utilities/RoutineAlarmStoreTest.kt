/*
 * Checks RoutineAlarmStore's bookkeeping for routine 8. Scheduling an hour ahead stores the
 * routine, enables its alarm and lists id 8. Scheduling again with a time in the past removes all
 * three.
 */
package app.hallow.android.utilities

import android.app.Application
import app.hallow.android.models.routine.Routine
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutineAlarmStoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aRoutineScheduledAheadIsKeptAndOneScheduledInThePastIsDropped() {
        // The routine object is the same in both calls, so only the time passed to
        // scheduleRoutineAlarm differs between the kept and the dropped case.
        val routine = Routine(8, Date(1_000), true, emptyList())

        // 3_600_000 ms is one hour after the current time.
        RoutineAlarmStore.scheduleRoutineAlarm(app, routine, Date(System.currentTimeMillis() + 3_600_000))
        assertEquals(routine, RoutineAlarmStore.getStoredRoutine(app, 8))
        assertTrue(RoutineAlarmStore.isAlarmEnabled(app, 8))
        assertEquals(setOf(8L), RoutineAlarmStore.getRoutineIds(app))

        // Date(1_000) is one second after the epoch, well in the past, so the stored routine, its
        // enabled flag and its id are all removed.
        RoutineAlarmStore.scheduleRoutineAlarm(app, routine, Date(1_000))
        assertNull(RoutineAlarmStore.getStoredRoutine(app, 8))
        assertFalse(RoutineAlarmStore.isAlarmEnabled(app, 8))
        assertEquals(emptySet<Long>(), RoutineAlarmStore.getRoutineIds(app))
    }
}
