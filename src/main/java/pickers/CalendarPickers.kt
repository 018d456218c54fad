package pickers

import android.text.format.DateFormat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.dateTimePicker
import dialog.AlertDialogBuilder
import java.util.Calendar

/**
 * Makes the builder's dialog a date-and-time picker that starts at [initialDate] (now when null) and
 * allows nothing after [maximumCalendarDate]; [callback] gets the picked moment when it is confirmed.
 */
fun AlertDialogBuilder.getCalendarBuilderWithDefaults(
    initialDate: Calendar? = null,
    maximumCalendarDate: Calendar? = null,
    callback: (MaterialDialog, Calendar) -> Unit
): AlertDialogBuilder = apply {
    dialog.dateTimePicker(
        maxDateTime = maximumCalendarDate,
        currentDateTime = initialDate,
        show24HoursView = DateFormat.is24HourFormat(dialog.context),
        dateTimeCallback = callback
    )
}
