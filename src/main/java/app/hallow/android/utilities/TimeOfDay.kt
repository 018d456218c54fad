package app.hallow.android.utilities

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import java.util.Calendar

/**
 * Enum representing the time of day: morning, afternoon, or evening
 */
enum class TimeOfDay {
  MORNING,
  AFTERNOON,
  EVENING,
  ;

  /**
   * Returns a string resource representing a combined "Good morning", "Good afternoon", or "Good evening" greeting.
   **/
  @Composable
  fun greeting(): String {
    // The when covers every constant with no else, so adding a constant without a greeting is a
    // compile error.
    return when (this) {
      MORNING -> stringResource(R.string.alarm_greeting_morning)
      AFTERNOON -> stringResource(R.string.alarm_greeting_afternoon)
      EVENING -> stringResource(R.string.alarm_greeting_evening)
    }
  }

  /**
   * HOUR_OF_DAY is 0–23 in the device's default time zone. For example, 17:45 gives 17, which is
   * AFTERNOON.
   */
  companion object {
    /**
     * Returns the current time of day based on the system clock
     */
    fun currentTimeOfDay(): TimeOfDay {
      // Get the current time of day.
      val timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

      return when (timeOfDay) {
        in 0..11 -> MORNING // 00:00 - 11:59
        in 12..17 -> AFTERNOON // 12:00 - 17:59
        else -> EVENING // 18:00 - 23:59
      }
    }
  }
}
