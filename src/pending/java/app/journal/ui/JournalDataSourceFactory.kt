package app.journal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.Journal
import app.hallow.android.repositories.JournalRepository
import lb.s

class JournalDataSourceFactory(
    private val repository: JournalRepository
) : s.c_2<Long, Journal>() {
    private var dataSource: JournalDataSource? = null

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    override fun b(): s<Long, Journal> {
        // Only the newest source is kept, so invalidate() affects that one alone.
        val newDataSource = JournalDataSource(repository, ::postLoading)
        dataSource = newDataSource
        return newDataSource
    }

    fun invalidate() {
        // Does nothing until b() has created a source.
        this.dataSource?.d()
    }

    private fun postLoading(value: Boolean) = _isLoading.postValue(value)
}
