/*
 * Drives a screen that links the navigation-argument community to one of the user's own
 * communities. It loads those communities and filters out any that cannot take the link. It then
 * holds the chosen target while a confirmation alert shows. Every change copies the current
 * Compose-backed snapshot through updateState. A successful link is tracked and posted once as an
 * event, and a failure sets error info.
 */
package peltania

import adapters.postEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.hallow.android.models.Page
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.SavedStateBundleProvider
import components.ErrorInfo
import kotlinx.coroutines.launch

class PeltaNiaViewModel(
    private val communityRepository: CommunityRepository,
    private val tracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read lazily from the saved-state bundle, so fromBundle throws on first use if "community" is
     * absent.
     */
    private val args: PeltaNiaFragmentArgs by NavArgsLazy(
        PeltaNiaFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )
    private var _state = mutableStateOf(PeltaNiaScreenState())

    private val mutableEvents = MutableLiveData<ConsumableEvent<Boolean>>()
    val events: LiveData<ConsumableEvent<Boolean>> get() = mutableEvents

    val state: PeltaNiaScreenState get() = _state.value

    fun setState(newState: PeltaNiaScreenState) {
        _state.value = newState
    }

    /**
     * The read and the write happen under one lock, so updates made through this method cannot
     * interleave and lose a change.
     */
    private fun updateState(action: PeltaNiaScreenState.() -> PeltaNiaScreenState) {
        synchronized(this) {
            val newState = state.action()
            setState(newState)
        }
    }

    /**
     * Dismissing resets both the chosen target and any link error together.
     */
    private fun PeltaNiaScreenState.clearAlert() = copy(
        showPeltaNiaAlertDialog = false,
        communityToLink = null,
        errorInfo = null
    )

    private fun PeltaNiaScreenState.showPeltaNiaAlert(community: Community) = copy(
        showPeltaNiaAlertDialog = true,
        communityToLink = community
    )

    private fun PeltaNiaScreenState.setLoading() = copy(loadingState = LoadingState.LOADING)

    private fun PeltaNiaScreenState.setFailed() = copy(loadingState = LoadingState.FAIL)

    /**
     * Keeps a community only if it is PARISH or BASIC, is not the screen's own community, and
     * either allows non-admin creation or the user is admin. For example, a PARISH with
     * adminOnlySmallGroupCreation true and isAdmin false is dropped.
     */
    private fun PeltaNiaScreenState.setLoaded(result: Result.Success<Page<Community>>): PeltaNiaScreenState {
        val myParishes = result.value.results.filter {
            // Must make sure user is admin if adminOnly small group creation
            !(it.adminOnlySmallGroupCreation && !it.isAdmin) && // Filter out adminOnly if user is not admin
                (it.type == Community.Type.PARISH || it.type == Community.Type.BASIC) && // Only parish and basic types can have small groups
                it.id != args.community.id // Community to link cannot be the same as the community on the screen
        }
        return copy(loadingState = LoadingState.LOADED, communities = myParishes)
    }

    private fun PeltaNiaScreenState.setErrorInfo() = copy(errorInfo = ErrorInfo())

    /**
     * Does not set LOADING itself: the initial state is already LOADING, and refresh sets it
     * before reloading.
     */
    fun loadCommunities() {
        viewModelScope.launch {
            val result = communityRepository.getMyCommunities()
            when (result) {
                is Result.Failure -> updateState { setFailed() }
                is Result.Success -> updateState { setLoaded(result) }
            }
        }
    }

    fun dismissAlert() = updateState { clearAlert() }

    fun showLinkAlert(community: Community) = updateState { showPeltaNiaAlert(community) }

    fun refresh() {
        updateState { setLoading() }
        loadCommunities()
    }

    fun linkSmallGroup() {
        // Nothing happens unless showLinkAlert has chosen a target first.
        val communityToLink = state.communityToLink ?: return
        viewModelScope.launch {
            val response = communityRepository.peltaNia(args.community.id, communityToLink.id)
            if (response is Result.Success) {
                tracker.trackEventWithValues(
                    "Small Group Linked",
                    "parent_id" to communityToLink.id,
                    "parent_name" to communityToLink.name,
                    "small_group_id" to args.community.id
                )

                // Posted as a consumable event so that observers act on the success only once.
                mutableEvents.postEvent(true)
            } else if (response is Result.Failure) {
                when (response.exception) {
                    else -> updateState { setErrorInfo() }
                }
            }
        }
    }
}
