package app.journal.ui

import app.hallow.android.models.Journal
import app.hallow.android.repositories.JournalRepository
import androidx.paging.PageKeyedDataSource

class JournalDataSource(
    private val journalRepository: JournalRepository,
    private val onLoadingChanged: (Boolean) -> Unit
) : PageKeyedDataSource<Long, Journal>() {

    companion object {}

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Long>, callback: PageKeyedDataSource.LoadInitialCallback<Long, Journal>) {
        onLoadingChanged(true)

        journalRepository.getJournals().success { journals ->
            onLoadingChanged(false)
            // Checked first so last() is never called on an empty list; an empty page passes a null
            // key.
            val lastId = if (journals.isEmpty()) null else journals.last().id

            callback.onResult(journals, 0, journals.size, null, lastId)
        }
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Long>, callback: PageKeyedDataSource.LoadCallback<Long, Journal>) {
        onLoadingChanged(true)

        // Requests journals after params.key; the next key again comes from the returned page.
        journalRepository.getJournals(params.key).success { journals ->
            onLoadingChanged(false)
            val lastId = if (journals.isEmpty()) null else journals.last().id

            callback.onResult(journals, lastId)
        }
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Long>, callback: PageKeyedDataSource.LoadCallback<Long, Journal>) {
        // Nothing is loaded before the initial page
    }
}
