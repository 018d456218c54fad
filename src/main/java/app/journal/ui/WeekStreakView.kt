package app.journal.ui

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.hallow.android.R
import app.hallow.android.models.calendar.Day
import java.util.Calendar

/**
 * One week row of the streak calendar: seven cells, a null day is an empty cell, a day the user
 * prayed on is marked. The cells are built at once, so the caller may reuse its list afterwards.
 */
class WeekStreakView(days: List<Day?>, context: Context) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        days.forEach { day ->
            val cell = TextView(context).apply {
                gravity = Gravity.CENTER
                text = day?.let { Calendar.getInstance().apply { time = it.date }.get(Calendar.DAY_OF_MONTH).toString() } ?: ""
                isSelected = day?.hasSession == true
                if (isSelected) setBackgroundResource(R.drawable.streak_day_prayed)
            }
            addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
