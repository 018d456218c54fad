package app.journal.ui

import app.hallow.android.models.calendar.Month
import app.hallow.android.repositories.CalendarRepository
import app.navigation.RefreshableViewModel

/**
 * The streak screen's calendar: the user's activity months, loaded when the screen starts and again
 * when forced. [data] stays null until the first load succeeds; a reload clears [failed] as it starts.
 */
class ProfileLoader(private val calendarRepository: CalendarRepository) : RefreshableViewModel<List<Month>>() {
    override fun fetchData() = calendarRepository.loadCalendarMonths()

    override fun refreshData(force: Boolean) = super.refreshData(force)?.also { clearFailed() }

    fun start() {
        refreshData()
    }
}
