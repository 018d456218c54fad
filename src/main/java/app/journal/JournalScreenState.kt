package app.journal

import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import k2.o_2

data class JournalScreenState(
    val prayer: Prayer? = null,
    val journal: Journal? = null,
    val isSaveButtonEnabled: Boolean = false,
    val titleTextFieldState: o_2 = o_2(),
    val bodyTextFieldState: o_2 = o_2(),
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isNew: Boolean = false
) {
    /**
     * True only when a journal is attached; having a prayer alone does not count.
     */
    fun hasJournal() = journal != null
}
