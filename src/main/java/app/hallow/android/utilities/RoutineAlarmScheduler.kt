/*
 * Schedules or clears per-routine alarms through AlarmManager and records the result in
 * RoutineAlarmStore. Every PendingIntent for a routine uses the routine id truncated to Int as its
 * request code. Because of that, the broadcast built for cancelling matches the one built for
 * scheduling, and a new schedule replaces the earlier one under FLAG_UPDATE_CURRENT.
 */
package app.hallow.android.utilities

import adapters.SdkVersion
import adapters.addMinutes
import adapters.minDate
import adapters.isExactAlarmAllowed
import adapters.logErrorWithTag
import adapters.toDate
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.getSystemService
import app.hallow.android.models.routine.Routine
import app.hallow.android.scenes.routine.AlarmActivity
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import java.util.Date

internal object RoutineAlarmScheduler {
	/**
	 * Intent extras are not part of PendingIntent matching, so this intent without the routine id
	 * still matches the scheduled broadcast with the same request code.
	 */
	private fun cancelAlarm(context: Context, routine: Routine) {
		val pendingIntent = PendingIntent.getBroadcast(
			context,
			routine.id.toInt(),
			Intent(context, RoutineAlarmReceiver::class.java),
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
		val am = context.getSystemService<AlarmManager>()
		am?.cancel(pendingIntent)
	}

	/**
	 * Returns false when there is no AlarmManager or exact alarms are not allowed, and in those
	 * cases nothing is scheduled.
	 */
	private fun scheduleExactAlarm(context: Context, routine: Routine, alarmTime: Date): Boolean {
		val am = context.getSystemService<AlarmManager>() ?: return false

		val canScheduleExactAlarms = context.isExactAlarmAllowed()

		logErrorWithTag("Schedule Alarm", "canScheduleExactAlarms: $canScheduleExactAlarms, alarmTime: $alarmTime, routine: ${routine.id}")
		Bugsnag.leaveBreadcrumb(
			"Schedule Alarm",
			mapOf(
				"canScheduleExactAlarms" to canScheduleExactAlarms,
				"alarmTime" to alarmTime,
				"routine" to routine.id
			),
			BreadcrumbType.MANUAL
		)

		val intent = Intent(context, RoutineAlarmReceiver::class.java).apply {
			putExtra("app.hallow.android.ROUTINE_ID_KEY", routine.id)
		}
		val pendingIntent = PendingIntent.getBroadcast(
			context,
			routine.id.toInt(),
			intent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)

		if (canScheduleExactAlarms) {
			// The broadcast fires at alarmTime, and the AlarmClockInfo intent opens AlarmActivity
			// for that routine when the system alarm-clock UI is used.
			am.setAlarmClock(
				AlarmManager.AlarmClockInfo(
					alarmTime.time,
					PendingIntent.getActivity(
						context,
						routine.id.toInt(),
						AlarmActivity.createIntent(context, routine),
						Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
							Intent.FLAG_ACTIVITY_NO_USER_ACTION or PendingIntent.FLAG_IMMUTABLE
					)
				),
				pendingIntent
			)
		}

		return canScheduleExactAlarms
	}

	/**
	 * AlarmManager.cancelAll only exists from API 34 (U), so on older devices this does nothing.
	 */
	fun cancelAllAlarms(context: Context) {
		val am = context.getSystemService<AlarmManager>()
		if (am == null || !SdkVersion.isAtLeastU()) return
		am.cancelAll()
	}

	fun hasAlarm(context: Context, routineId: Long): Boolean {
		return RoutineAlarmStore.isAlarmEnabled(context, routineId)
	}

	/**
	 * With exactAlarm, the store records alarmTime only if the OS allowed the exact alarm. Without
	 * it, any pending alarm is cancelled and the store records minDate instead.
	 */
	fun scheduleRoutine(
		context: Context,
		routine: Routine,
		exactAlarm: Boolean,
		testMode: Boolean = false
	) {
		// In test mode the alarm fires ten minutes from now instead of at the routine's next
		// iteration.
		val alarmTime = if (testMode) {
			Date().addMinutes(10)
		} else {
			routine.nextIterationZoned.toDate()
		}
		if (exactAlarm) {
			val canScheduleExactAlarms = scheduleExactAlarm(context, routine, alarmTime)
			if (canScheduleExactAlarms) {
				RoutineAlarmStore.scheduleRoutineAlarm(context, routine, alarmTime)
			}
		} else {
			cancelAlarm(context, routine)
			RoutineAlarmStore.scheduleRoutineAlarm(context, routine, minDate)
		}
	}
}
