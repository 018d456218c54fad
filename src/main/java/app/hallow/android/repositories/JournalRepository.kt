/*
 * Wraps the journal calls on MainApi and adds paging and export on top of them. The single-item
 * calls pass their API result through process(). The two suspend calls return the API result
 * directly. fetchAllJournalsAsync runs on a Kovenant task and reads pages in sequence until one
 * comes back empty. exportJournals then turns the collected list into a CSV file or a set of text
 * files through ExportUtils, and clearExports deletes the "Journals" path that the text export
 * names.
 */
package app.hallow.android.repositories

import android.content.Context
import app.hallow.android.api.MainApi
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.utilities.ExportUtils
import nl.komponents.kovenant.task
import nl.komponents.kovenant.then
import java.io.File
import java.util.UUID

class JournalRepository constructor(private val api: MainApi) {

    /**
     * Each new entry gets a fresh random syncUuid, so two calls with the same title and text send
     * two separate journals.
     */
    fun createJournal(title: String, text: String, prayer: Prayer?) =
            api.syncJournal(
                    Journal(
                            syncUuid = UUID.randomUUID().toString(),
                            title = title,
                            entry = text,
                            prayer = prayer
                    ).toJson())
                    .process()

    /**
     * With beforeId null the first page is requested; later pages pass the id of the last journal
     * already seen as the cursor.
     */
    fun getJournals(beforeId: Long? = null, limit: Int = 25) =
            api.getJournals(beforeId, limit)
                    .process()

    fun getJournal(id: Int) =
            api.getJournal(id)
                    .process()

    fun syncJournal(journalJson: Journal.Json) =
            api.syncJournal(journalJson)
                    .process()

    suspend fun syncJournalSuspend(json: Journal.Json) = api.syncJournalSuspend(json)

    suspend fun updateJournal(journal: Journal) = api.updateJournal(journal.syncUuid, journal.toJson())

    fun deleteJournal(uuid: String) =
        api.removeJournal(uuid).process()

    /**
     * Inside the task, get() waits for each page before the next request, because that request
     * needs the last id of the page just read. If the server returns pages of 50, 50 and 20 and
     * then an empty page, four requests are made and 120 journals are collected. A failed page
     * makes the task, and so the returned promise, fail.
     */
    fun fetchAllJournalsAsync() =
        task {
            val journals = ArrayList<Journal>()

            var thisBatch = getJournals(limit = BATCH_SIZE).get()

            while (thisBatch.isNotEmpty()) {
                journals.addAll(thisBatch)

                thisBatch = getJournals(beforeId = thisBatch.last().id, limit = BATCH_SIZE).get()
            }

            return@task journals
        }

    /**
     * Any exception from buildExportFile, including the empty-list case, rejects the promise this
     * returns.
     */
    fun exportJournals(shouldExportAsCsv: Boolean, activityContext: Context) =
        fetchAllJournalsAsync() then { journals ->
            buildExportFile(shouldExportAsCsv, activityContext, journals)
        }

    private fun buildExportFile(
        shouldExportAsCsv: Boolean,
        activityContext: Context,
        journals: List<Journal>,
    ): File {
        // Exporting nothing is an error rather than an empty file.
        if (journals.isEmpty()) throw IllegalStateException("No Journals")
        return if (shouldExportAsCsv) {
            ExportUtils.exportCsv(
                "Journals.csv",
                journals.map {
                    it.toExportCSVJson()
                }
            )!!
        } else {
            val journalJson =
                journals.map {
                    it.toExportTextJson(activityContext)
                }
            // Each name is prefixed with the journal's list index so that titles that repeat stay
            // separate keys in toMap. For example, two journals titled "Morning" become "0
            // Morning.txt" and "1 Morning.txt" instead of one overwriting the other.
            ExportUtils.exportTextFiles(
                "Journals",
                journalJson.mapIndexed { i: Int, journalJson: Journal.ExportTextJson -> Pair("$i ${journalJson.title}.txt", journalJson.body) }.toMap())!!
        }
    }

    companion object {
        /**
         * Page size used by fetchAllJournalsAsync; getJournals alone defaults to 25.
         */
        private const val BATCH_SIZE = 50

        // remove local export files
        fun clearExports() {
            // Any error from resolving or deleting the path is swallowed, so calling this when no
            // export exists does nothing.
            runCatching {
                File(ExportUtils.resolvePath("Journals")).deleteRecursively()
            }
        }
    }
}
