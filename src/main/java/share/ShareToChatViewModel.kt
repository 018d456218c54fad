/*
 * Keeps the share-to-chat sheet's state in a Compose state holder and changes it only through
 * updateState. onLoad marks it Loading, fetches channels in viewModelScope, drops requests and
 * stores both the full list and its match for the current search text. onSearch refilters the
 * stored list without fetching again, so text typed during a load still applies when the load
 * lands.
 */
package share

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.utilities.ApiResult
import kotlinx.coroutines.launch

/**
 * Loads the user's chats for the share sheet and filters them by the search text. Pending
 * requests are left out: a share goes only to chats the user is in.
 */
class ShareToChatViewModel(
    private val directMessageRepository: DirectMessageRepository,
) : ViewModel() {

    private val mutableState = mutableStateOf(ShareToChatScreenState())

    val state: ShareToChatScreenState
        get() = mutableState.value

    /**
     * Reading the current value and writing the transformed copy happen under one lock on the view
     * model, so an update from the load coroutine and one from onSearch cannot interleave and lose
     * each other's fields.
     */
    private fun updateState(transform: ShareToChatScreenState.() -> ShareToChatScreenState) =
        synchronized(this) { mutableState.value = mutableState.value.transform() }

    fun onLoad() {
        updateState { copy(loadState = LoadState.Loading) }
        viewModelScope.launch {
            when (val result = directMessageRepository.getChannels()) {
                is ApiResult.ApiSuccess -> {
                    val channels = result.value.results.filter { !it.isRequest }
                    updateState {
                        copy(
                            loadState = LoadState.Loaded,
                            allChannels = channels,
                            channels = channels.matching(searchText),
                        )
                    }
                }

                is ApiResult.ApiFailure -> updateState { copy(loadState = LoadState.Error) }
            }
        }
    }

    fun onSearch(text: String) {
        updateState { copy(searchText = text, channels = allChannels.matching(text)) }
    }

    /**
     * Blank text keeps the whole list; otherwise the trimmed text is matched anywhere in the name,
     * ignoring case, so " pa" keeps "Parish group".
     */
    private fun List<Channel>.matching(text: String) =
        if (text.isBlank()) this else filter { it.name.contains(text.trim(), ignoreCase = true) }
}
