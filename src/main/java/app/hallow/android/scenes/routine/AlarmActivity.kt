/*
 * Shows a full-screen alarm for a stored routine, above the lock screen and with the display
 * turned on. createIntent carries only the routine id, and onCreate loads the routine from
 * RoutineAlarmStore, closing at once if the id or the routine is missing. Stop, snooze and
 * volume-down all go through dismissAlarm, which cancels every scheduled routine alarm, pauses
 * playback and finishes. Snooze then reschedules the routine and sets snoozed, which tells
 * onDestroy to leave that new schedule in place.
 */
package app.hallow.android.scenes.routine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.hallow.android.models.routine.Routine
import app.hallow.android.scenes.BaseActivity
import app.hallow.android.utilities.RoutineAlarmReceiver
import app.hallow.android.utilities.RoutineAlarmScheduler
import app.hallow.android.utilities.RoutineAlarmStore
import adapters.formatTime
import adapters.logDebug
import adapters.logInfo
import adapters.toDate
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import inject.factory.FeatureFlags
import inject.factory.LocalFeatureFlags
import locals.LocalAudioPlayerState
import md.LocalAnalyticsTracker as LocalEventLogger
import app.player.AudioPlayerState
import app.player.MediaControllerManager
import dagger.Lazy as ValueProvider
import routine.AlarmScreen
import theme.ProvideTheme
import di2.LocalViewModelFactory

class AlarmActivity : BaseActivity() {
    lateinit var audioPlayerState: AudioPlayerState
    lateinit var mediaControllerManager: MediaControllerManager
    lateinit var featureFlags: FeatureFlags
    /**
     * Set only by snooze. While it is false, onDestroy cancels all alarms, so any other way of
     * leaving the screen also clears pending alarms.
     */
    private var snoozed = false

    override fun updateShadow(
        showShadow: Boolean,
        showLightShadow: Boolean,
    ) { }

    @Composable
    fun Compose(
        routine: Routine,
    ) {
        val context = LocalContext.current
        val currentPrayerState by audioPlayerState.currentPrayerState.collectAsState()
        val nextRoutineIterationDate = routine.nextIterationZoned.toDate()
        // The formatted time labels the screen and is also sent with both analytics events.
        val alarmTime = nextRoutineIterationDate.formatTime(context)

        // The secondary button dismisses and then reschedules the routine. The primary button only
        // logs the event and dismisses.
        AlarmScreen(
            description = currentPrayerState,
            onStop = {
                tracker.logScreenEvent("alarm_screen", "alarm_time" to alarmTime)
                dismissAlarm()
            },
            onSnooze = {
                tracker.logEvent(
                    "Tapped Secondary CTA",
                    "screen_name" to "alarm_screen",
                    "alarm_time" to alarmTime,
                )
                dismissAlarm()
                snoozed = true
                RoutineAlarmScheduler.scheduleRoutine(context, routine, true, true)
            },
            alarmTime = alarmTime,
        )
    }

    /**
     * Cancels all routine alarms, not only this routine's.
     */
    private fun dismissAlarm() {
        RoutineAlarmScheduler.cancelAllAlarms(this)

        mediaControllerManager.pause()

        finish()
    }

    companion object {
        fun createIntent(
            context: Context,
            routine: Routine,
        ): Intent {
            // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TASK
            // makes this alarm the only activity in its task.
            return Intent(context, AlarmActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("app.hallow.android.ROUTINE_ID_KEY", routine.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("AlarmActivity", "onCreate")

        // Get the routine ID from the intent
        val routineId = intent.getLongExtra("app.hallow.android.ROUTINE_ID_KEY", -1L)
        // -1 marks a missing extra. The lookup still runs so that the breadcrumb records both the
        // id and the result.
        val routine = RoutineAlarmStore.getStoredRoutine(this, routineId)
        Bugsnag.leaveBreadcrumb("AlarmActivity.onCreate", mapOf("routineId" to routineId, "routine" to routine), BreadcrumbType.STATE)

        // With no routine there is nothing to show or reschedule, so the activity closes before it
        // sets any content.
        if (routineId == -1L || routine == null) {
            logInfo("AlarmActivity", "onCreate: routine is null")
            finish()
            return
        }

        setContent { Compose(routine) }

        // These two calls let the alarm appear over the lock screen and wake the display.
        setShowWhenLocked(true)
        setTurnScreenOn(true)

        // Final content with the app-wide locals and theme in place.
        setContent {
            // Supplies the tracker, view-model factory, player state and feature flags that
            // AlarmScreen and its children read from composition locals. The tracker is wrapped so
            // it is read only when first asked for.
            CompositionLocalProvider(
                LocalEventLogger provides ValueProvider { tracker },
                LocalViewModelFactory provides providerFactory,
                LocalAudioPlayerState provides audioPlayerState,
                LocalFeatureFlags provides featureFlags,
            ) {
                ProvideTheme {
                    Compose(routine)
                }
            }
        }
    }

    override fun onDestroy() {
        // Covers exits other than snooze, such as back navigation or the system closing the
        // screen, so no pending alarm is left behind.
        if (!snoozed) RoutineAlarmScheduler.cancelAllAlarms(this)
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Dismiss the alarm when the volume down button is pressed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Returning true consumes the key press, so the volume does not change.
            dismissAlarm()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
