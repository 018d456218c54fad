/*
 * Renders one month as a title plus rows of seven day slots, each row a WeekStreakView added to
 * the weeks container. Days before firstWeekDay and after the last day are null slots, so every
 * row holds seven entries. bind delegates to bindWeeks, which needs month set first.
 */
package app.journal.ui

import android.widget.LinearLayout
import android.widget.TextView
import app.hallow.android.R
import app.hallow.android.models.calendar.Day
import app.hallow.android.models.calendar.Month
import app.hallow.android.utilities.ViewBindingHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CalendarMonthModel : EpoxyModelWithHolder<CalendarMonthModel.MonthHolder>() {
    @EpoxyAttribute
    lateinit var month: Month

    override fun bind(holder: MonthHolder) = bindWeeks(holder)

    fun bindWeeks(holder: MonthHolder) {
        holder.titleView.text = month.name

        // Clears rows from an earlier bind, so a reused holder does not stack weeks.
        holder.weeks.removeAllViews()

        val ctx = holder.weeks.context

        val week = mutableListOf<Day?>()
        for (i in 1 until month.firstWeekDay) {
            week.add(null)
        }

        for (i in 1..month.daysInMonth) {
            // If our week is the correct size, add it to the layout
            if (week.size >= 7) {
                holder.weeks.addView(WeekStreakView(week, ctx))

                // Start a new week
                week.clear()
            }

            val day = month.getDay(i)
            week.add(day)
        }

        // Fill the rest of the week with nulls
        val daysToFill = 7 - (week.size + 1)
        // Adds 6 - size + 1 nulls: a final row of 3 days gets 4, and a full row of 7 gives an
        // empty range and adds none.
        for (k in 0..daysToFill) {
            week.add(null)
        }
        holder.weeks.addView(WeekStreakView(week, ctx))
    }

    class MonthHolder : ViewBindingHolder() {
        val titleView: TextView by bindViewById(R.id.month_title)
        val weeks: LinearLayout by bindViewById(R.id.month_weeks)
    }

    companion object
}
