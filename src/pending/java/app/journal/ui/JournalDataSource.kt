package app.journal.ui

import app.hallow.android.models.Journal
import app.hallow.android.repositories.JournalRepository
import lb.x0_2

class JournalDataSource(
    private val journalRepository: JournalRepository,
    private val onLoadingChanged: (Boolean) -> Unit
) : x0_2<Long, Journal>() {

    companion object

    override fun o(params: x0_2.c_2<Long>, callback: x0_2.b_2<Long, Journal>) {
        onLoadingChanged(true)

        journalRepository.getJournals().success { journals ->
            onLoadingChanged(false)
            // Checked first so G0 is never called on an empty list; an empty page passes a null
            // key.
            val lastId = if (journals.isEmpty()) null else journals.last().id

            callback.a(journals, 0, journals.size, null, lastId)
        }
    }

    override fun k(params: x0_2.d_2<Long>, callback: x0_2.a_2<Long, Journal>) {
        onLoadingChanged(true)

        // Requests journals after params.a; the next key again comes from the returned page.
        journalRepository.getJournals(params.a).success { journals ->
            onLoadingChanged(false)
            val lastId = if (journals.isEmpty()) null else journals.last().id

            callback.a(journals, lastId)
        }
    }

    override fun m(params: x0_2.d_2<Long>, callback: x0_2.a_2<Long, Journal>) {
        // Nothing is loaded before the initial page
    }
}
