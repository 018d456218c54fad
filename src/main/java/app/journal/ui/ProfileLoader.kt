package app.journal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.hallow.android.models.calendar.Month
import app.hallow.android.repositories.CalendarRepository
import nl.komponents.kovenant.ui.alwaysUi
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

/**
 * The streak screen's calendar: the user's activity months, loaded once, again when forced.
 * [data] stays null until the first load succeeds; [failed] tells whether the last load failed.
 */
class ProfileLoader(private val calendarRepository: CalendarRepository) : ViewModel() {
    private val months = MutableLiveData<List<Month>?>(null)
    val data: LiveData<List<Month>?> = months

    private val loadFailed = MutableLiveData(false)
    val failed: LiveData<Boolean> = loadFailed

    private var loading = false

    fun start() = refreshData()

    fun refreshData(force: Boolean = false) {
        if (loading || (!force && months.value != null)) return
        loading = true
        loadFailed.value = false
        calendarRepository.loadCalendarMonths()
            .successUi { months.value = it }
            .failUi { loadFailed.value = true }
            .alwaysUi { loading = false }
    }
}
