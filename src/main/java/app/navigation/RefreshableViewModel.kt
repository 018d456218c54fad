/*
 * Holds one fetched value plus loading and failure flags as LiveData, and refreshes it through a
 * Kovenant promise chain that subclasses complete by implementing fetchData. refreshData skips
 * calls based on the time since the last refresh. Otherwise it starts loading on the UI thread,
 * binds to the fetch, always clears loading, and on success stores the result and clears the
 * failure flag, or on failure sets it.
 */
package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import adapters.DateUtils2
import java.util.Date
import java.util.concurrent.TimeUnit
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.ui.promiseOnUi

abstract class RefreshableViewModel<T>(
        private val timeoutMillis: Long = 5L,
        private val timeUnit: TimeUnit = TimeUnit.SECONDS
) : ViewModel() {
    /**
     * Starts at DateUtils2.minDate and is rewritten both when a refresh is accepted and when
     * loading starts.
     */
    private var lastRefreshed: Date = DateUtils2.minDate

    private val mutableData: MutableLiveData<T> = MutableLiveData<T>()
    val data: LiveData<T> = mutableData

    private val mutableFailed = MutableLiveData(false)
    val failed: LiveData<Boolean> = mutableFailed

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    abstract fun fetchData(): Promise<T, Exception>

    // Skips the refresh unless forced or the last refresh is older than the timeout.
    open fun refreshData(force: Boolean = false): Promise<T, Exception>? {
        // Returning null means the refresh was skipped, so callers must handle a null promise;
        // force = true bypasses the time check.
        return if (!force && !DateUtils2.isOlderThan(lastRefreshed, timeoutMillis, timeUnit)) null
        else {
            // Stamped before the fetch begins, so another call inside the window is skipped even
            // while this one is still running.
            lastRefreshed = Date()
            promiseOnUi {
                startLoading()
            }.bind {
                fetchData()
            }.always {
                stopLoading()
            }.success {
                onDataReceived(it)
                clearFailed()
            }.fail {
                markFailed()
            }
        }
    }

    protected fun markFailed() {
        mutableFailed.value = true
    }

    protected fun clearFailed() {
        mutableFailed.value = false
    }

    protected fun startLoading() {
        lastRefreshed = Date()
        mutableLoading.postValue(true)
        mutableLoading.value = true
    }

    protected fun stopLoading() {
        mutableLoading.value = false
    }

    open fun onDataReceived(result: T?) {
        // A null result leaves both the current data and the failure flag unchanged.
        if (result == null) return
        clearFailed()
        mutableData.value = result
    }

}
