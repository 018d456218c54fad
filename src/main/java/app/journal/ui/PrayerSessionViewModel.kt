package app.journal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import adapters.postEvent
import app.hallow.android.repositories.PrayerSessionRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.Result
import kotlinx.coroutines.launch
import java.util.Date

/** Adds a prayer session by hand; session posts the backend's answer once. */
class PrayerSessionViewModel(private val sessionRepository: PrayerSessionRepository) : ViewModel() {

    private val sessionMutable: MutableLiveData<ConsumableEvent<Result<Boolean?>>> = MutableLiveData()
    val session: LiveData<ConsumableEvent<Result<Boolean?>>> = sessionMutable

    /** A session that began at [date] and lasted [durationMs]. */
    fun loadSession(date: Date, durationMs: Long) {
        viewModelScope.launch {
            sessionMutable.postEvent(sessionRepository.createManualSession(date, durationMs))
        }
    }
}
