/*
 * Formats a weekday index as narrow weekday text, using a date built from today's date and that
 * index by DateUtils2.withDayOfWeek.
 */
package app.hallow.android.utilities

import adapters.DateUtils2
import adapters.formatWeekdayNarrow
import android.content.Context
import java.util.Date

abstract class DateTextHelper {
    companion object {
        fun formatDaysAgo(context: Context, dayIndex: Int): String {
            val dateFromDayIndex = DateUtils2.withDayOfWeek(Date(), dayIndex)
            return dateFromDayIndex.formatWeekdayNarrow(context)
        }
    }
}
