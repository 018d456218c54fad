/*
 * Turns the activity days fetched from MainApi into a list of Month values, one per calendar month
 * from the first day's month through the current month, delivered as a Kovenant promise.
 */
package app.hallow.android.repositories

import adapters.DateUtils2
import app.hallow.android.api.MainApi
import app.hallow.android.models.calendar.Day
import app.hallow.android.models.calendar.Month
import java.util.Date
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.then

class CalendarRepository(private val api: MainApi) {

    private fun loadActivity(): Promise<List<Day>, Exception> {
        return api.getActivity().process()
    }

    fun loadCalendarMonths(): Promise<List<Month>, Exception> {
        return loadActivity() then { days ->
            buildMonths(days)
        }
    }

    private fun buildMonths(days: List<Day>): List<Month> {
        // An empty list falls back to now, which gives a single Month. For example, a first day in
        // March with now in May yields March, April and May.
        val startDate = DateUtils2.startOfMonth(days.firstOrNull()?.date ?: Date())
        val endDate = DateUtils2.endOfMonth(Date())

        val months = mutableListOf<Month>()

        var date = startDate

        while (date <= endDate) {
            months.add(Month(date, days))
            date = DateUtils2.addMonths(date, 1)
        }

        return months.toList()
    }
}
