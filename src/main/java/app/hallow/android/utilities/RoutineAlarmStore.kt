/*
 * Persists routines that have a pending alarm in private shared preferences, using three kinds of
 * keys. One key per routine id holds the alarm time in milliseconds, another holds the routine
 * serialized as JSON, and a single string set lists every id with stored data.
 * scheduleRoutineAlarm writes all three in one edit, and the getters read them back, skipping
 * entries they cannot parse.
 */
package app.hallow.android.utilities

import adapters.isFuture
import adapters.logDebugWithTag
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.hallow.android.api.GsonFactory
import app.hallow.android.models.routine.Routine
import com.bugsnag.android.Bugsnag
import java.util.Date

object RoutineAlarmStore {

    private fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("routine_alarm_prefs", Context.MODE_PRIVATE)

    fun getStoredRoutine(context: Context, routineId: Long): Routine? {
        val str =
                getPreferences(context).getString("routine_data_$routineId", null)
                        ?: return null
        logDebugWithTag("RoutineAlarmPrefs", "getStoredRoutine: $str")
        // A JSON parse failure is reported to Bugsnag and returns null, but the bad entry stays
        // stored.
        return try {
            gson.fromJson(str, Routine::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            Bugsnag.notify(IllegalStateException("Stored Routine Error", e))
            null
        }
    }

    fun getRoutineIds(context: Context): Set<Long> {
        val existingIds =
            getPreferences(context)
                .getStringSet("routine_ids", emptySet())
                ?.mapNotNull {
                    it.toLongOrNull()
                }.orEmpty()

        return existingIds.toSet()
    }

    fun isAlarmEnabled(context: Context, routineId: Long): Boolean {
        // A routine that was never scheduled reads as 0, the epoch time, so the result rests only
        // on the stored time.
        val alarmTimeAsLong = getPreferences(context).getLong("routine_alarm_enabled_$routineId", 0)
        val alarmTime = Date(alarmTimeAsLong)
        return alarmTime.isFuture()
    }

    fun scheduleRoutineAlarm(
        context: Context,
        routine: Routine,
        alarmTime: Date
    ) {
        getPreferences(context).edit {
            // The time is written in both branches, so isAlarmEnabled always reflects the latest
            // call for this routine.
            putLong("routine_alarm_enabled_${routine.id}", alarmTime.time)
            // This reads the committed set, not this pending edit, and copies it, because the set
            // returned by getStringSet must not be modified.
            val routineIds = getRoutineIds(context).toMutableSet()
            // A time that is not in the future removes the routine's data and id, so the id set
            // lists only routines scheduled with a future time.
            if (alarmTime.isFuture()) {
                putString("routine_data_${routine.id}", gson.toJson(routine))
                routineIds.add(routine.id)
            } else {
                remove("routine_data_${routine.id}")
                routineIds.remove(routine.id)
            }
            // A new set instance is written so that the change is stored instead of being compared
            // against the old instance.
            val newRoutineIds = routineIds.map { it.toString() }.toSet()
            putStringSet("routine_ids", newRoutineIds)
        }
    }

    private val gson by lazy { GsonFactory.createGson() }
}
