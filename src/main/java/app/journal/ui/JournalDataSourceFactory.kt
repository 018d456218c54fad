/*
 * Builds a new JournalDataSource on each create() and keeps the latest one so invalidate() can
 * reach it. Every source reports loading through postLoading, so isLoading reflects whichever
 * source last reported.
 */
package app.journal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.Journal
import app.hallow.android.repositories.JournalRepository
import androidx.paging.DataSource

class JournalDataSourceFactory(
    private val repository: JournalRepository
) : DataSource.Factory<Long, Journal>() {
    private var dataSource: JournalDataSource? = null

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    override fun create(): DataSource<Long, Journal> {
        val newDataSource = JournalDataSource(repository, ::postLoading)
        dataSource = newDataSource
        return newDataSource
    }

    fun invalidate() {
        // Does nothing until create() has made a source.
        this.dataSource?.invalidate()
    }

    /**
     * postValue rather than setValue lets loads report from any thread.
     */
    private fun postLoading(value: Boolean) = _isLoading.postValue(value)
}
