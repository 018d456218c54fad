/*
 * Loads the user's single routine through the routine view model, asks the view model to schedule
 * the routine's alarm, and then reads the shadow AlarmManager. The view model comes from an
 * unattached fragment's provider factory. The first test fires the scheduled PendingIntent and
 * waits for notification 1345. It then fires that notification's second action and checks that the
 * notification goes and a new alarm is set about ten minutes on. The AudioService binder is
 * registered first so the receiver's bindService call is answered. The second test seeds a
 * reminder begun 70 hours ago and checks that its alarm lies ahead.
 */
package routine

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.media3.session.MediaSessionService
import app.hallow.android.scenes.player.service.AudioService
import org.robolectric.Robolectric
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.communitychallenge.CommunityChallengeFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import start.signInWithEmail
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The routine's alarm, set through the routine's view model: at its time the alarm receiver (injected by the component) shows the alarm notification; its snooze action clears it and sets the alarm again ten minutes on. */
@RunWith(RobolectricTestRunner::class)
class RoutineAlarmTest {
    private val backend = BackendStandIn()
    /**
     * A getter, so each access casts the current Robolectric application afresh.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    private val service = Robolectric.buildService(AudioService::class.java)

    @After
    fun stopBackend() {
        service.destroy()
        backend.shutdown()
    }

    @Test
    fun alarmShowsItsNotificationAndSnoozes() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("alarm@example.com")
        backend.addRoutineReminder(1, "2026-12-16T07:00:00Z", "Morning offering")
        // Makes the shadow AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Robolectric starts no service on bindService: the receiver's media controller gets the created service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val scene = CommunityChallengeFragment()
        app.androidInjector().inject(scene)
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, scene.providerFactory)[RoutineViewModel::class.java]
        // Gives routines an active observer with no lifecycle owner; LiveData fed from a source
        // updates only while it has one.
        viewModel.routines.observeForever {}
        viewModel.start(false, false, -1L, RoutineItemType.REMINDER, -1L, null)
        awaitUntil { viewModel.routines.value != null }
        // single() requires exactly one routine, matching the one seeded reminder.
        val routine = viewModel.routines.value!!.single()

        viewModel.scheduleRoutineAlarm(app, routine, true)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The alarm must be set for the routine's next iteration, converted to epoch milliseconds.
        assertEquals(routine.nextIterationZoned.toInstant().toEpochMilli(), alarm.triggerAtTime)
        // Sending the operation PendingIntent acts as the alarm going off; the receiver's work
        // then runs on the main looper, hence the wait below.
        alarm.operation!!.send()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        awaitUntil { notifications.getNotification(1345) != null }
        val shown = notifications.getNotification(1345)
        assertTrue("the alarm notification names the routine", shown.extras.getCharSequence("android.title").toString().endsWith("Morning offering"))

        val before = System.currentTimeMillis()
        // By the class comment, actions[1] is the snooze action; before is read just ahead of it
        // so the gap measured below starts at the snooze.
        shown.actions[1].actionIntent.send()
        awaitUntil { notifications.getNotification(1345) == null }
        assertEquals("snoozing clears the notification", null, notifications.getNotification(1345))
        val snoozed = alarms.peekNextScheduledAlarm()!!.triggerAtTime - before
        // Ten minutes is 600,000 ms; the accepted window of 540,000 to 660,000 ms leaves a minute
        // either side for delay between reading before and the alarm being set.
        assertTrue("the alarm rings again ten minutes on ($snoozed ms)", snoozed in 9 * 60_000L..11 * 60_000L)
        store.clear()
    }

    @Test
    fun alarmOfARoutineBegunDaysAgoIsSetAhead() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("alarm@example.com")
        // A start 70 hours before now, cut to whole seconds so the ISO string has no fractional
        // part.
        backend.addRoutineReminder(1, Instant.now().minus(Duration.ofHours(70)).truncatedTo(ChronoUnit.SECONDS).toString(), "Morning offering")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        service.create()
        val scene = CommunityChallengeFragment()
        app.androidInjector().inject(scene)
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, scene.providerFactory)[RoutineViewModel::class.java]
        viewModel.routines.observeForever {}
        viewModel.start(false, false, -1L, RoutineItemType.REMINDER, -1L, null)
        awaitUntil { viewModel.routines.value != null }

        val before = System.currentTimeMillis()
        viewModel.scheduleRoutineAlarm(app, viewModel.routines.value!!.single(), true)
        // 70 hours is two days and 22 hours. The same time of day therefore comes round about 2
        // hours from now, roughly 7,200,000 ms, well inside the 1 to 86,400,000 ms checked below.
        val ahead = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!.triggerAtTime - before
        store.clear()
        // Begun 70 hours ago, so its time of day comes round again in two hours: it rings then, not at a time already gone.
        assertTrue("the alarm rings ahead, within a day ($ahead ms)", ahead in 1..24 * 3_600_000L)
    }

    /**
     * Polls done for up to 20 seconds, draining the main looper and sleeping 50 ms per pass. It
     * returns quietly on timeout, so the assertion after each call reports the failure.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
