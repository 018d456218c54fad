/*
 * Drives a screen where the user picks one of their communities to add a piece of content to, or
 * else skips, creates a group or finds a parish. UI actions enter through onAction, which either
 * rewrites the single PrayWithCommunityScreenState held in Compose state or posts a one-shot
 * navigation event to LiveData. The state starts as LOADING until loadCommunities fetches the
 * user's communities and maps each one to a row, marking the row that matches selectedCommunityId
 * as SELECTED. Continue then sends the selected community's id and the nav-arg content id to the
 * repository. The content id is removed from the session store's addOrSkippedContent on load and
 * added back on skip, on onboarded create, or on a successful add.
 */
package app.hallow.android.scenes.community.praywithcommunity

import app.hallow.android.utilities.ConsumableEvent as Event
import adapters.formatUsIsoDate
import adapters.postEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.AddContentResponse
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.onFailure
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import community.praywithcommunity.PrayWithCommunityFragmentArgs
import dagger.Lazy
import java.util.Date

class PrayWithCommunityViewModel(
    private val communityRepository: CommunityRepository,
    private val settingsRepository: SessionStore,
    private val userRepository: UserRepository,
    private val tracker: Lazy<EventTracker>,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Reads the fragment's navigation arguments through the SavedStateHandle and parses them on
     * first access via navArgs().
     */
    private val argsLazy = NavArgsLazy(PrayWithCommunityFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))

    companion object {}

    /**
     * Single source of truth for the UI; only updateScreenState writes it, and updateState is the
     * only caller of that.
     */
    private val screenState = mutableStateOf(PrayWithCommunityScreenState())

    /**
     * Carries one-off navigation requests for the fragment; every action that leaves the screen
     * posts here instead of changing screen state.
     */
    private val _navigation = MutableLiveData<Event<PrayWithCommunityNavigation>>()
    val navigation = _navigation

    /**
     * Stored choice from the session store, parsed from its string form. A missing or non-numeric
     * reference gives null, which lets loadCommunities preselect a default. selectCommunity
     * overwrites it on each tap.
     */
    private var selectedCommunityId: Int? = settingsRepository.selectedCommunityReference?.toIntOrNull()

    private fun navArgs() = argsLazy.value

    /**
     * Picks the deeplink to open after content is added. Challenge details win over a daily
     * response, and null means Continue finishes without navigating.
     */
    private fun deeplinkFor(response: AddContentResponse): Deeplink? {
        response.communityChallengeDetails?.let {
            return Deeplink.getCommunityCreatedDeeplink(it.communityChallenge)
        }
        response.communityDaily?.let {
            return Deeplink.getCommunityCreatedDeeplink(it)
        }
        return null
    }

    /**
     * The when is used as an expression with no else, so every PrayWithCommunityAction needs a
     * branch here.
     */
    fun onAction(action: PrayWithCommunityAction) = when (action) {
        is PrayWithCommunityAction.SelectCommunity -> handleListItemClick(action.listItem)
        PrayWithCommunityAction.CreateGroup -> {
            createCommunity()
        }
        PrayWithCommunityAction.JoinChurch -> {
            findParish()
        }
        PrayWithCommunityAction.Skip -> {
            tracker.get().logEvent(
                "Tapped Skip",
                "screen_name" to "group_content_select_community"
            )
            // Skipping records the content id as handled, the same bookkeeping as a successful
            // add, then leaves with the nav-arg collection.
            settingsRepository.addOrSkippedContent = settingsRepository.addOrSkippedContent + navArgs().contentId
            _navigation.postEvent(PrayWithCommunityNavigation.Skip(navArgs().collection))
        }
        PrayWithCommunityAction.Back -> {
            _navigation.postEvent(PrayWithCommunityNavigation.Back)
        }
        PrayWithCommunityAction.Continue -> {
            addContentToGroup()
        }
        PrayWithCommunityAction.DismissDialog -> {
            stopContinueLoading()
        }
        PrayWithCommunityAction.Retry -> {
            // Resets to LOADING first so the screen shows progress instead of the failure state
            // while refetching.
            updateState { copy(loadingState = PrayWithCommunityScreenState.LoadingState.LOADING) }
            loadCommunities()
        }
    }

    private fun addContentToGroup() {
        updateState { copy(isContinueButtonLoading = true) }
        tracker.get().logMessage("Tapped Add Content to Group")
        // Only the first SELECTED row is used.
        val communityToPrayWith = getScreenState().communities.firstOrNull { it.status == PrayWithCommunityListItem.ListItemStatus.SELECTED }
        communityToPrayWith?.let { listItem ->
            viewModelScope.launch {
                // Sends today's date formatted by formatUsIsoDate and a false flag along with the
                // ids.
                val result = communityRepository.addContentToCommunity(
                    listItem.community.id.toLong(),
                    navArgs().contentId,
                    Date().formatUsIsoDate(),
                    false
                )
                // On success the loading flag is cleared and the content id recorded before any
                // deeplink is posted. On failure only the flag is cleared and the content id is
                // not recorded.
                result.onSuccess {
                    updateState { copy(isContinueButtonLoading = false) }
                    settingsRepository.addOrSkippedContent = settingsRepository.addOrSkippedContent + navArgs().contentId

                    deeplinkFor(it)?.let { deeplink ->
                        _navigation.postEvent(PrayWithCommunityNavigation.OpenDeeplink(deeplink))
                    }
                }.onFailure {
                    updateState { copy(isContinueButtonLoading = false) }
                }
            }
        }
    }

    private fun createCommunity() {
        // Users for whom hasCompletedZalnoLio() is false are sent to SignIn instead of community
        // creation.
        val isOnboarded = userRepository.hasCompletedZalnoLio()
        tracker.get().logEvent(
            "Tapped Create Community",
            "screen_name" to "group_content_select_community",
            "is_onboarded" to isOnboarded,
        )
        val event = if (isOnboarded) {
            // Only the onboarded path marks the content handled, because only that path passes the
            // content id on to community creation.
            settingsRepository.addOrSkippedContent = settingsRepository.addOrSkippedContent + navArgs().contentId
            PrayWithCommunityNavigation.CreateCommunity(navArgs().contentId)
        } else {
            PrayWithCommunityNavigation.SignIn
        }
        _navigation.postEvent(event)
    }

    private fun findParish() {
        // Same gate as createCommunity, but this path carries no content id and leaves
        // addOrSkippedContent untouched.
        val isOnboarded = userRepository.hasCompletedZalnoLio()
        tracker.get().logEvent(
            "Tapped Find Parish",
            "screen_name" to "group_content_select_community",
            "is_onboarded" to isOnboarded,
        )
        val event = if (isOnboarded) {
            PrayWithCommunityNavigation.FindParish
        } else {
            PrayWithCommunityNavigation.SignIn
        }
        _navigation.postEvent(event)
    }

    private fun handleListItemClick(listItem: PrayWithCommunityListItem) {
        // DEFAULT rows become selected, and RESTRICTED or WAITLIST rows open a dialog (the
        // waitlist one names the community). Tapping the already SELECTED row does nothing, so a
        // selection cannot be cleared by tapping.
        when (listItem.status) {
            PrayWithCommunityListItem.ListItemStatus.DEFAULT -> {
                selectCommunity(listItem)
            }
            PrayWithCommunityListItem.ListItemStatus.RESTRICTED -> {
                showDialog(DialogContent.Restricted)
            }
            PrayWithCommunityListItem.ListItemStatus.WAITLIST -> {
                showDialog(DialogContent.Waitlist(listItem.community.name))
            }
            else -> {}
        }
    }

    private fun selectCommunity(listItem: PrayWithCommunityListItem) {
        updateState {
            // Rows A(SELECTED), B(DEFAULT) with B tapped become A(DEFAULT), B(SELECTED). WAITLIST
            // and RESTRICTED rows pass through unchanged.
            copy(communities = communities.map { listItemCopy ->
                when {
                    listItemCopy.community.id == listItem.community.id -> {
                        // Side effect inside the map keeps the remembered id in step with the
                        // SELECTED row.
                        selectedCommunityId = listItemCopy.community.id
                        listItemCopy.copy(status = PrayWithCommunityListItem.ListItemStatus.SELECTED)
                    }
                    listItemCopy.status == PrayWithCommunityListItem.ListItemStatus.SELECTED -> {
                        listItemCopy.copy(status = PrayWithCommunityListItem.ListItemStatus.DEFAULT)
                    }
                    else -> listItemCopy
                }
            })
        }
    }

    private fun stopContinueLoading() {
        // Dismissing a dialog only clears dialogContent and leaves the rest of the state as it
        // was.
        updateState { copy(dialogContent = null) }
    }

    private fun showDialog(dialogContent: DialogContent) {
        updateState { copy(dialogContent = dialogContent) }
    }

    fun getScreenState() = screenState.value

    private fun updateScreenState(screenState: PrayWithCommunityScreenState) {
        this.screenState.value = screenState
    }

    private inline fun updateState(update: PrayWithCommunityScreenState.() -> PrayWithCommunityScreenState) {
        // Serialises the read-transform-write on the view model's lock, so two updates cannot both
        // start from the same old snapshot.
        synchronized(this) { updateScreenState(update(getScreenState())) }
    }

    fun loadCommunities() {
        // Marks the content as unhandled until the user skips, creates or adds it again.
        settingsRepository.addOrSkippedContent = settingsRepository.addOrSkippedContent - navArgs().contentId
        viewModelScope.launch {
            delay(1000)
            val result = communityRepository.getMyCommunities()
            result.onSuccess { response ->
                // Without a stored choice, preselect the first parish, else the first community
                if (selectedCommunityId == null) {
                    val parish = response.results.firstOrNull {
                        it.type == Community.Type.PARISH
                    }
                    // For example, results [group 5, parish 9] give 9, [group 5, group 7] give 5,
                    // and an empty list leaves null so no row is selected.
                    selectedCommunityId = if (parish == null) {
                        response.results.firstOrNull()
                    } else {
                        parish
                    }?.id
                }
                updateState {
                    copy(
                        communities = response.results.map {
                            PrayWithCommunityListItem(
                                community = it,
                                status = when {
                                    it.status != Community.Status.LAUNCHED -> PrayWithCommunityListItem.ListItemStatus.WAITLIST
                                    !it.isAdmin && !it.isNonAdminContentAllowed -> PrayWithCommunityListItem.ListItemStatus.RESTRICTED
                                    selectedCommunityId == it.id -> PrayWithCommunityListItem.ListItemStatus.SELECTED
                                    else -> PrayWithCommunityListItem.ListItemStatus.DEFAULT
                                }
                            )
                        },
                        loadingState = PrayWithCommunityScreenState.LoadingState.LOADED
                    )
                }
            }.onFailure {
                // Failure drops any earlier list so the screen shows only the FAILED state, from
                // which Retry reloads.
                updateState { copy(communities = emptyList(), loadingState = PrayWithCommunityScreenState.LoadingState.FAILED) }
            }
        }
    }
}
