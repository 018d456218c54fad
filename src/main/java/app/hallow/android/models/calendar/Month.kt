package app.hallow.android.models.calendar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The month that starts at [date], with the activity [days] that fall in it. */
class Month(val date: Date, days: List<Day>) {
    private val calendar = Calendar.getInstance().apply { time = date }
    private val daysByNumber: Map<Int, Day> = days
        .filter { day ->
            val c = Calendar.getInstance().apply { time = day.date }
            c.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && c.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
        }
        .associateBy { Calendar.getInstance().apply { time = it.date }.get(Calendar.DAY_OF_MONTH) }

    val name: String = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date)

    /** The weekday of the 1st, 1 = Sunday. */
    val firstWeekDay: Int = (calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK)

    val daysInMonth: Int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    val year: Int = calendar.get(Calendar.YEAR)

    /** The given day of this month, with whether the user prayed on it. */
    fun getDay(dayOfMonth: Int): Day = daysByNumber[dayOfMonth] ?: Day(
        (calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, dayOfMonth) }.time
    )
}
