/*
 * Holds the recipient-picker state in a Compose `mutableStateOf` and changes it only through
 * `updateState`, which replaces the whole immutable state under the instance lock. On creation it
 * watches the search text; each change marks the screen as searching, clears any highlight and
 * restarts a 250 ms delay, after which `search()` queries the repository and stores the results.
 * Selected recipients appear as chips: tapping one toggles its highlight, backspace removes the
 * highlighted chip or else the last one, and toggling a search result adds or removes it and
 * clears the query. `loadSuggestions()` fills the list shown while the query is blank.
 */
package app.messaging.selectrecipients

import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.UserProfile
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SelectRecipientsViewModel
    @Inject
    constructor(
        private val repository: DirectMessageRepository,
        private val appCoroutineDispatchers: DispatcherProvider,
    ) : ViewModel() {
        // Tracks either the pending debounce job or the running search request; each restart
        // cancels whichever one is stored before replacing it.
        private var searchJob: Job? = null
        // Kept in Compose state so composables recompose on change and `snapshotFlow` can observe
        // the text field held inside it.
        private val state = mutableStateOf(DirectMessagesSelectRecipientsScreenState())

        init {
            viewModelScope.launch {
                // `collectLatest` cancels the previous block when new text arrives, and
                // `snapshotFlow` emits only when the text it reads has changed.
                snapshotFlow { state.value.searchTextFieldState.text }.collectLatest { text ->
                    updateState {
                        copy(
                            isSearching = text.isNotEmpty(),
                            highlightedRecipient = null,
                        )
                    }
                    // Uses the same lock as `updateState` and the `@Synchronized` `search()`, so
                    // replacing `searchJob` cannot interleave with `search()` swapping it.
                    synchronized(this@SelectRecipientsViewModel) {
                        searchJob?.cancel()
                        searchJob =
                            viewModelScope.launch(appCoroutineDispatchers.computation) {
                                // Debounce typing before searching
                                delay(250L)
                                // For example, typing "a" then "ab" within 250 ms cancels the
                                // first delay, so only one request is made, and `search()` reads
                                // the text at that time.
                                search()
                            }
                    }
                }
            }
        }

        fun getState(): DirectMessagesSelectRecipientsScreenState = state.value

        private fun setState(newState: DirectMessagesSelectRecipientsScreenState) {
            state.value = newState
        }

        // Read-modify-write under the lock: the mutation runs with the current state as receiver,
        // and its result replaces the state.
        private fun updateState(mutation: DirectMessagesSelectRecipientsScreenState.() -> DirectMessagesSelectRecipientsScreenState) {
            synchronized(this) {
                val newState = getState().mutation()
                setState(newState)
            }
        }

        private fun DirectMessagesSelectRecipientsScreenState.removeRecipient(recipient: UserProfile) = copy(selectedRecipients = selectedRecipients - recipient, highlightedRecipient = null)

        private fun DirectMessagesSelectRecipientsScreenState.removeLastRecipient() = copy(selectedRecipients = selectedRecipients.dropLast(1))

        // Returns true when the key press was consumed. A highlighted chip is removed first;
        // otherwise, with empty text, the last chip is dropped (`dropLast` on an empty list is a
        // no-op). With text present it returns false, so the field deletes a character.
        fun handleBackspace(): Boolean {
            val highlightedRecipient = state.value.highlightedRecipient
            if (highlightedRecipient != null) {
                updateState { removeRecipient(highlightedRecipient) }
                return true
            } else if (state.value.searchTextFieldState.text.isEmpty()) {
                updateState { removeLastRecipient() }
                return true
            }
            return false
        }

        // Does nothing when no chip is highlighted; otherwise it drops that recipient and clears
        // the highlight.
        fun confirmHighlightedRecipient() {
            val recipient = state.value.highlightedRecipient ?: return
            updateState { removeRecipientOnSelect(recipient) }
        }

        private fun DirectMessagesSelectRecipientsScreenState.removeRecipientOnSelect(recipient: UserProfile) = copy(selectedRecipients = selectedRecipients - recipient, highlightedRecipient = null)

        // Both outcomes clear `isLoadingSuggested`; on failure the previous suggestions are kept.
        fun loadSuggestions() {
            updateState { showSearching() }
            viewModelScope.launch {
                when (val response = repository.getSuggestedRelations()) {
                    is Result.Failure -> {
                        updateState { copy(isLoadingSuggested = false) }
                    }
                    is Result.Success -> {
                        updateState {
                            copy(isLoadingSuggested = false, suggestedUsers = response.value.results)
                        }
                    }
                }
            }
        }

        private fun DirectMessagesSelectRecipientsScreenState.showSearching() = copy(isLoadingSuggested = true)

        fun highlightRecipient(selectedRecipient: UserProfile) {
            updateState {
                toggleHighlight(selectedRecipient)
            }
        }

        // Compares by id, so tapping the highlighted chip again unhighlights it, while tapping
        // another chip moves the highlight.
        private fun DirectMessagesSelectRecipientsScreenState.toggleHighlight(selectedRecipient: UserProfile) =
            copy(
                highlightedRecipient =
                    if (highlightedRecipient?.id == selectedRecipient.id) {
                        null
                    } else {
                        selectedRecipient
                    },
            )

        // Stores the given list as the selection and empties `results`. `isScrollToBottom` is true
        // when the chip row cannot scroll further forward at this moment.
        private fun DirectMessagesSelectRecipientsScreenState.showResults(newResults: List<UserProfile>) =
            copy(
                results = emptyList(),
                selectedRecipients = newResults,
                isScrollToBottom = !recipientsScrollState.canScrollForward,
            )

        // Membership is checked by id. Clearing the text fires the text collector, which resets
        // `isSearching`, and after the delay `search()` clears the results.
        fun toggleRecipient(result: UserProfile) {
            val changedResults =
                if (state.value.selectedRecipientIds.contains(result.id)) {
                    state.value.selectedRecipients - result
                } else {
                    state.value.selectedRecipients + result
                }
            state.value.searchTextFieldState.clearText()
            updateState { showResults(changedResults) }
        }

        fun resetSearch() {
            updateState { resetSearchState() }
        }

        // Only resets the scroll-to-bottom request; the query and the results are left unchanged.
        private fun DirectMessagesSelectRecipientsScreenState.resetSearchState() = copy(isScrollToBottom = false)

        // An empty query clears the results and stops there. Otherwise it marks the screen as
        // searching and launches the request on `viewModelScope`; a failure empties the results.
        @Synchronized
        fun search() {
            searchJob?.cancel()
            if (state.value.searchTextFieldState.text.isEmpty()) {
                updateState { clearResults() }
                return
            }
            updateState { showLoadingSuggested() }
            searchJob =
                viewModelScope.launch {
                    // The term is read when the job runs, not when `search()` was called.
                    val searchTerm = state.value.searchTextFieldState.text.toString()
                    when (val response = repository.searchUsers(searchTerm)) {
                        is Result.Failure -> {
                            updateState {
                                clearResults()
                            }
                        }
                        is Result.Success -> {
                            updateState {
                                copy(
                                    isSearching = false,
                                    results = response.value.results,
                                )
                            }
                        }
                    }
                }
        }

        private fun DirectMessagesSelectRecipientsScreenState.clearResults() = copy(isSearching = false, results = emptyList())

        private fun DirectMessagesSelectRecipientsScreenState.showLoadingSuggested() = copy(isSearching = true)
    }
