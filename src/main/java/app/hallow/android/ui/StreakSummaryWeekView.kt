/*
 * Builds a row of equal-width cells, one per Day, each holding a rounded square label with the
 * first letter of its weekday. setActivity clears the row and rebuilds every cell from the given
 * list. A session day gets a white fill with muted text, and other days get a transparent fill
 * with white text. In the layout editor, init fills in a sample week with a session on its second
 * day.
 */
package app.hallow.android.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.hallow.android.R
import app.hallow.android.models.calendar.Day
import app.hallow.android.utilities.DateTextHelper
import adapters.addDays
import adapters.getDayOfWeek
import adapters.startOfWeek
import adapters.getScaledDimension
import adapters.setRoundedOutlineFromDimen
import adapters.setTextAppearanceRes
import java.util.Date

/**
 * Shows a week of activity, one cell per [Day].
 *
 * This view will self populate in edit mode.
 */
class StreakSummaryWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val mutedColor = context.getColor(R.color.neutralsMedium)

    init {
        if (isInEditMode) {
            var currentDay = Date().startOfWeek()
            // Builds seven days from the start of the week and marks index 1 as having a session;
            // currentDay moves forward one day after each Day is built.
            val dayModels = (0..6).map {
                Day(currentDay).copy(hasSession = it == 1).also { currentDay = currentDay.addDays(1) }
            }
            setActivity(dayModels)
        }
    }

    private fun dayView(day: Day): ConstraintLayout {
        val weekDayView = ConstraintLayout(context).apply {
            // Width 0 with weight 1 splits the row evenly, so seven cells each take a seventh of
            // it; the height is 30 scaled units.
            layoutParams = LinearLayout.LayoutParams(0, getScaledDimension(30, context).toInt()).apply {
                weight = 1f
            }
        }

        val circleTextView = TextView(weekDayView.context).apply {
            setTextAppearanceRes(R.style.TextAppearance_Title_Small)

            val color = if (day.hasSession) Color.WHITE else Color.TRANSPARENT
            setBackgroundColor(color)

            val textColor = if (day.hasSession) mutedColor else Color.WHITE
            setTextColor(textColor)

            text = DateTextHelper.formatDaysAgo(context, day.date.getDayOfWeek()).subSequence(0, 1)

            layoutParams =
                ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
                    // A 1:1 ratio with width 0 makes the label as wide as the cell is tall, which
                    // gives a square centred vertically by the top and bottom constraints.
                    dimensionRatio = "1:1"
                    gravity = Gravity.CENTER
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            gravity = Gravity.CENTER
            setRoundedOutlineFromDimen(R.dimen.button_corner_radius)
        }

        weekDayView.addView(circleTextView)
        return weekDayView
    }

    fun setActivity(days: List<Day>?) {
        removeAllViews()
        // A null list leaves the row empty.
        days?.map { dayView(it) }?.forEach(::addView)
    }
}
