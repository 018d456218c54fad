/*
 * Immutable editor state; copy is shallow, so copies share the same mutable title and body
 * TextFieldState objects.
 */
package app.journal

import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import androidx.compose.foundation.text.input.TextFieldState

data class JournalScreenState(
    val prayer: Prayer? = null,
    val journal: Journal? = null,
    val isSaveButtonEnabled: Boolean = false,
    val titleTextFieldState: TextFieldState = TextFieldState(),
    val bodyTextFieldState: TextFieldState = TextFieldState(),
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isNew: Boolean = false
) {
    /**
     * True once a journal is set; the default state has none.
     */
    fun hasJournal() = journal != null
}
