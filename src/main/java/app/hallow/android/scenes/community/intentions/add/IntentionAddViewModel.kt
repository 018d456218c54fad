/*
 * Drives the screen for composing and posting a prayer intention, holding one immutable
 * AddIntentionScreenState in Compose state and replacing it through copy-based updates. The UI
 * sends every user action to onAction, which routes it to a private handler. On creation the view
 * model loads the user's launched communities and active friends in parallel and builds a selector
 * list of Private, each community, then Friends. Choices are saved to SessionStore so they carry
 * over to later visits. Posting either goes straight to the repository or first opens the
 * community sheet, and a successful post is reported once through events.
 */
package app.hallow.android.scenes.community.intentions.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.hallow.android.models.community.Community
import app.hallow.android.models.community.IntentionStoryRequest
import app.hallow.android.models.community.PrayerRequestGradient
import app.hallow.android.models.community.generateFriendsUrls
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.scenes.community.intentions.add.AddIntentionActions as AddIntentionAction
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.UserPolicyStateHolder
import app.hallow.android.utilities.getOrNull

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

import community.selector.CommunitySelectorItem

import inject.factory.FeatureFlags

import adapters.parseColor
import adapters.postEvent

import intentions2.AddIntentionScreenState

import dagger.Lazy

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Every collaborator comes in through the constructor, and SavedStateHandle is read only while the
 * initializers run, so it is not kept as a field.
 */
internal class IntentionAddViewModel(
    private val intentionRepository: IntentionsRepository,
    private val communityRepository: CommunityRepository,
    private val friendsRepository: FriendsRepository,
    private val tracker: Lazy<EventTracker>,
    private val settingsRepository: SessionStore,
    private val featureFlags: FeatureFlags,
    private val userPolicyChecker: UserPolicyStateHolder,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The starting state carries only the background colour. It is parsed from the
     * "background_color" argument and kept only while intentionBackgroundColorEnabled is on;
     * otherwise, or when the argument is missing, it is null.
     */
    private val uiState: MutableState<AddIntentionScreenState> = mutableStateOf(
        AddIntentionScreenState(
            backgroundColor = savedStateHandle.get<String>("background_color")?.let {
                val color = it.parseColor()
                color.takeIf { featureFlags.intentionBackgroundColorEnabled }
            }
        ),
    )

    /**
     * Results are wrapped in ConsumableEvent so an observer that re-subscribes can tell an event
     * it has already handled.
     */
    private val mutableEvents = MutableLiveData<ConsumableEvent<AddIntentionEvent>>()
    val events: LiveData<ConsumableEvent<AddIntentionEvent>> = mutableEvents

    /**
     * Falls back to 0 when the argument is missing. The colour-picker analytics sends null instead
     * of any value that is not positive.
     */
    private val communityId: Int = savedStateHandle.get<Int>("community_id") ?: 0

    /**
     * The share-to-communities flag is read once, on first use, and then cached for the life of
     * this view model.
     */
    private val flagEnabled = lazy { featureFlags.shareToCommunitiesEnabled }
    private val isFeatureFlagEnabled: Boolean
        get() = flagEnabled.value

    /**
     * The init block must stay below the uiState declaration. The blocked branch of
     * loadCommunities writes uiState synchronously, and property initializers run in source order.
     */
    init {
        loadCommunities()
    }

    val currentState: AddIntentionScreenState
        get() = uiState.value

    private fun setState(newState: AddIntentionScreenState) {
        uiState.value = newState
    }

    /**
     * Serializes the read-then-write on this instance so that two updaters cannot both start from
     * the same old state and lose one change.
     */
    @Synchronized
    private fun updateState(updater: (AddIntentionScreenState) -> AddIntentionScreenState) {
        setState(updater(currentState))
    }

    /**
     * Chooses the summary label from the selected items and originalSize, which is the number of
     * non-Private items. With Private, three communities and Friends, originalSize is 4: one
     * selected community gives OneCommunity(name), all four give AllGroups, and two give
     * MultipleGroups(2).
     */
    private fun buildPostingText(
        communities: List<CommunitySelectorItem>,
        originalSize: Int,
    ): PostingCommunitiesText? {
        // Users blocked from community get no label at all, matching the empty list
        // loadCommunities sets for them.
        if (userPolicyChecker.blockedFromCommunity.value) return null

        return when (communities.size) {
            1 -> when (val c = communities[0]) {
                is CommunitySelectorItem.Community -> PostingCommunitiesText.OneCommunity(c.community.name)
                is CommunitySelectorItem.Friends -> PostingCommunitiesText.FriendsOnly
                is CommunitySelectorItem.Private -> PostingCommunitiesText.Private
            }

            // This is only reached when more than one item is selected or none is; a size of 1 is
            // always taken by the branch above, even when originalSize is also 1.
            originalSize -> PostingCommunitiesText.AllGroups
            else -> PostingCommunitiesText.MultipleGroups(communities.size)
        }
    }

    /**
     * Users blocked by policy get an empty selector and no label, and no repository is called for
     * them.
     */
    private fun loadCommunities() {
        // Skip data loading entirely if policy blocks community access.
        if (userPolicyChecker.blockedFromCommunity.value) {
            updateState {
                it.copy(shareToCommunitiesItems = emptyList(), postingCommunitiesText = null)
            }
            return
        }

        // Both requests run at once. A failed request falls back to an empty list through
        // getOrNull, so the selector can still be built from whichever half succeeded.
        viewModelScope.launch {
            val myCommunitiesDeferred = async { communityRepository.getMyCommunities() }
            val friendsDeferred = async { friendsRepository.loadActiveRelationships() }

            // Only communities with LAUNCHED status can be offered for sharing.
            val myCommunities = myCommunitiesDeferred.await().getOrNull()
            val communities = myCommunities?.results?.filter { community ->
                community.status == Community.Status.LAUNCHED
            } ?: emptyList()
            val friends = friendsDeferred.await().getOrNull() ?: emptyList()

            // These saved settings hold the community IDs the user deselected and whether Friends
            // was chosen, so new communities start out selected.
            val savedBlockedIds = settingsRepository.addIntentionDeselectedCommunityIds
            val savedAutoplay = settingsRepository.addIntentionIsFriendsSelected

            // Build items list inline with pre-loaded settings
            val items = buildList {
                // Private starts selected only when every community is deselected and Friends is
                // off. With no communities, all() is true, so Private depends on the Friends
                // setting alone.
                add(
                    CommunitySelectorItem.Private(
                        isSelected = communities.all { it.id in savedBlockedIds } && !savedAutoplay,
                    )
                )
                // Communities come after Private and before Friends in the list, and that order is
                // what the UI receives.
                addAll(communities.map { community ->
                    CommunitySelectorItem.Community(
                        community = community,
                        isSelected = community.id !in savedBlockedIds,
                    )
                })
                add(
                    CommunitySelectorItem.Friends(
                        avatarsUrls = friends.generateFriendsUrls(),
                        friendsCount = friends.size,
                        isSelected = savedAutoplay,
                    )
                )
            }

            // This may include the Private item, which is why a lone Private selection yields
            // Private.
            val selectedCommunities = items.filter { it.isSelected }

            // The non-Private count passed here includes Friends, so choosing every community plus
            // Friends is what produces AllGroups.
            updateState {
                it.copy(
                    shareToCommunitiesItems = items,
                    postingCommunitiesText = buildPostingText(
                        selectedCommunities,
                        items.count { item -> item !is CommunitySelectorItem.Private },
                    )
                )
            }
        }
    }

    private fun onColorSaved() {
        updateState { it.copy(isSelectingColor = false) }
    }

    private fun onColorSelected(color: PrayerRequestGradient) {
        updateState { it.copy(selectedColor = color) }
    }

    /**
     * The tap is tracked before the state changes. Leaving editing mode while opening the picker
     * keeps the keyboard and the picker from showing together.
     */
    private fun onColorSelectorClick() {
        tracker.get().trackEventWithValues(
            "Tapped Intention Color Picker",
            "community_id" to communityId.takeIf { it > 0 },
            "screen_name" to "create_intention",
        )
        updateState {
            it.copy(
                isEditing = false,
                isSelectingColor = true,
            )
        }
    }

    /**
     * Persists the sheet's final selection. Only Community items are stored as deselected IDs, and
     * Friends is stored as a single boolean, so the Private choice is never saved directly.
     */
    private fun handleCommunitiesSaved(communities: List<CommunitySelectorItem>, intentionText: String) {
        val shared = communities.filter { it.isSelected }
        val unselected = communities.filter { !it.isSelected }
        val mappedSet = unselected
            .filterIsInstance<CommunitySelectorItem.Community>()
            .mapNotNull { it.community.id }
            .toSet()
        settingsRepository.addIntentionDeselectedCommunityIds = mappedSet
        val autoplayEnabled = shared.any { it is CommunitySelectorItem.Friends }
        settingsRepository.addIntentionIsFriendsSelected = autoplayEnabled
        // This flag must be read before the update below, because that update resets
        // isCommunitySheetForPosting to false.
        val shouldPost = currentState.isCommunitySheetForPosting
        updateState {
            it.copy(
                shareToCommunitiesItems = communities,
                isCommunitySheetOpen = false,
                isCommunitySheetForPosting = false,
                postingCommunitiesText = buildPostingText(
                    shared,
                    communities.count { item -> item !is CommunitySelectorItem.Private },
                ),
            )
        }
        // Posting happens only when the sheet was opened from the post button, after the saved
        // selection is already in state, so postIntention reads the new choices.
        if (shouldPost) {
            postIntention(intentionText)
        }
    }

    /**
     * Applies one toggle in the sheet and writes it to settings immediately. The item arrives
     * already carrying its new isSelected value.
     */
    private fun onCommunitySelectionUpdated(community: CommunitySelectorItem) {
        val items: List<CommunitySelectorItem> = when (community) {
            is CommunitySelectorItem.Private -> {
                // Choosing Private deselects every community and Friends, both in settings and in
                // the list, leaving only Private selected.
                val ids = currentState.shareToCommunitiesItems
                    .filterIsInstance<CommunitySelectorItem.Community>()
                    .mapNotNull { it.community.id }
                    .toSet()
                settingsRepository.addIntentionDeselectedCommunityIds = ids
                settingsRepository.addIntentionIsFriendsSelected = false

                currentState.shareToCommunitiesItems.map { item ->
                    item.withSelected(item is CommunitySelectorItem.Private)
                }
            }

            is CommunitySelectorItem.Community -> {
                // This local communityId is the toggled community's ID, not the screen's
                // communityId field. A community that is now selected is removed from the
                // deselected set, and an unselected one is added.
                val currentBlocked = settingsRepository.addIntentionDeselectedCommunityIds.toMutableSet()
                val isCurrentlySelected = community.isSelected
                val communityId = community.community.id
                if (isCurrentlySelected) {
                    currentBlocked.remove(communityId)
                } else {
                    currentBlocked.add(communityId)
                }
                settingsRepository.addIntentionDeselectedCommunityIds = currentBlocked

                val updated = currentState.shareToCommunitiesItems.map {
                    if (it.key == community.key) community else it
                }

                // Private mirrors the other items. It turns off once anything is selected, and it
                // turns back on when the last selection is cleared, so the list never ends up with
                // nothing selected.
                if (updated.any { it.isSelected }) {
                    updated.map {
                        if (it is CommunitySelectorItem.Private) it.copy(isSelected = false) else it
                    }
                } else {
                    updated.map {
                        if (it is CommunitySelectorItem.Private) it.copy(isSelected = true) else it
                    }
                }
            }

            is CommunitySelectorItem.Friends -> {
                // Friends is stored as a single boolean. The same Private rule as for communities
                // follows the swap.
                val enabled = community.isSelected
                settingsRepository.addIntentionIsFriendsSelected = enabled

                val updated = currentState.shareToCommunitiesItems.map {
                    if (it.key == community.key) community else it
                }

                if (updated.any { it.isSelected }) {
                    updated.map {
                        if (it is CommunitySelectorItem.Private) it.copy(isSelected = false) else it
                    }
                } else {
                    updated.map {
                        if (it is CommunitySelectorItem.Private) it.copy(isSelected = true) else it
                    }
                }
            }
        }
        updateState {
            it.copy(
                shareToCommunitiesItems = items,
            )
        }
    }

    /**
     * Posts directly when the sharing feature is off or there is nothing to choose from. Otherwise
     * it opens the sheet in posting mode, and handleCommunitiesSaved finishes the post.
     */
    private fun onPostIntentionClick(intentionText: String) {
        if (!isFeatureFlagEnabled || currentState.shareToCommunitiesItems.isEmpty()) {
            postIntention(intentionText)
            return
        }

        updateState {
            it.copy(
                isCommunitySheetOpen = true,
                isCommunitySheetForPosting = true,
            )
        }
    }

    /**
     * Builds the request from the current selection before the coroutine starts, so later changes
     * to the selection do not affect this post.
     */
    private fun postIntention(intentionText: String) {
        updateState {
            it.copy(isLoading = true)
        }
        val shareToFriends = currentState.shareToCommunitiesItems
            .any { it.isSelected && it is CommunitySelectorItem.Friends }

        val shareToCommunities = currentState.shareToCommunitiesItems
            .filter { it.isSelected && it is CommunitySelectorItem.Community }
            .map { (it as CommunitySelectorItem.Community).community.id }

        val intentionRequest = IntentionStoryRequest(
            text = intentionText,
            gradientId = currentState.selectedColor.id,
            sharedWithFriends = shareToFriends,
            sharedWithCommunities = shareToCommunities,
        )

        // isLoading is cleared on both Success and Failure. Only Success tracks the post and emits
        // SavedResult.
        viewModelScope.launch {
            val response = intentionRepository.postIntention(intentionRequest)
            if (response is Result.Success) {
                val result = response.value
                // Groups the audience for analytics. For example, Friends plus one community gives
                // "both", communities without Friends give "not_friends", and nothing shared gives
                // "private".
                val community = when {
                    shareToFriends && shareToCommunities.isNotEmpty() -> {
                        "both"
                    }

                    shareToFriends -> {
                        "friends"
                    }

                    shareToCommunities.isNotEmpty() -> {
                        "not_friends"
                    }

                    else -> "private"
                }
                tracker.get().trackEventWithValues(
                    "Posted Intention",
                    "screen_name" to "create_intention",
                    "intention_message" to intentionText,
                    "color" to currentState.selectedColor.name.lowercase(),
                    "community" to community,
                    "community_id" to shareToCommunities,
                    "intention_id" to result.id,
                )
                updateState {
                    it.copy(isLoading = false)
                }
                mutableEvents.postEvent(AddIntentionEvent.SavedResult(result))
            }
            if (response is Result.Failure) {
                updateState {
                    it.copy(isLoading = false)
                }
            }
        }
    }

    /**
     * Clears every transient flag in one update, which also dismisses any open sheet or picker.
     */
    private fun onCloseClick() {
        updateState {
            it.copy(
                isLoading = false,
                isEditing = false,
                isSelectingColor = false,
                isCommunitySheetOpen = false,
                isCommunitySheetForPosting = false,
            )
        }
    }

    /**
     * Opens the sheet without posting mode, so saving it only updates the selection.
     */
    private fun onPostingToCommunitiesClick() {
        updateState { it.copy(isCommunitySheetOpen = true) }
    }

    private fun onIntentionTextFieldFocus() {
        updateState {
            it.copy(isEditing = true, isSelectingColor = false)
        }
    }

    private fun onDismissSheet() {
        updateState { it.copy(isCommunitySheetOpen = false, isCommunitySheetForPosting = false) }
    }

    private fun onDoneClick() {
        updateState { it.copy(isEditing = false) }
    }

    /**
     * This is the single public entry point for UI actions; every handler above is reached only
     * through this dispatch.
     */
    fun onAction(action: AddIntentionAction) {
        when (action) {
            AddIntentionAction.ColorSaved -> onColorSaved()
            is AddIntentionAction.ColorSelected -> onColorSelected(action.gradient)
            AddIntentionAction.ColorSelectorClick -> onColorSelectorClick()
            is AddIntentionAction.CommunitiesSaved -> handleCommunitiesSaved(action.items, action.intentionText)
            is AddIntentionAction.CommunitySelectionUpdated -> onCommunitySelectionUpdated(action.item)
            AddIntentionAction.DismissSheet -> onDismissSheet()
            AddIntentionAction.DoneClick -> onDoneClick()
            is AddIntentionAction.PostIntentionClick -> onPostIntentionClick(action.intentionText)
            AddIntentionAction.PostingToCommunitiesClick -> onPostingToCommunitiesClick()
            AddIntentionAction.IntentionTextFieldFocus -> onIntentionTextFieldFocus()
            AddIntentionAction.CloseClick -> onCloseClick()
        }
    }
}
