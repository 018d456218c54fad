/*
 * Backs a community library screen: it loads a community's current, archived and pinned content,
 * shows it as one deduplicated library plus a featured list, and turns user actions into state
 * changes or one-off navigation events. Every action enters through onAction, which either emits a
 * LibraryNavigation through mutableEvents or rewrites the single LibraryScreenState held in a
 * Compose state holder. Network work runs in viewModelScope coroutines against
 * CommunityRepository, and successful deletes or leaves trigger a forced, silent reload.
 * Featured-list edits update local state first and then push the resulting id order back through
 * saveFeaturedOrder.
 */
package app.hallow.android.scenes.community.library

import adapters.postEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.CollectionAndSessionContent
import app.hallow.android.models.community.CollectionContent
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityChallengeContent
import app.hallow.android.models.community.CommunityContent
import app.hallow.android.models.community.DailyContent
import app.hallow.android.models.community.GivingCampaignContent
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.scenes.community.library.LibraryScreenState.LoadingState
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.getOrNull
import app.hallow.android.utilities.zip
import app.hallow.android.utilities.SavedStateBundleProvider
import components.ErrorInfo
import content.LibraryFragmentArgs
import content.LibraryItem
import content.toLibraryItem
import androidx.navigation.NavArgsLazy
import dagger.Lazy as InstanceProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Takes the repository, the saved navigation state and a lazily provided event tracker; the
 * tracker is resolved through get() only when an event is logged.
 */
class CommunityLibraryViewModel(
    private val communityRepository: CommunityRepository,
    private val savedStateHandle: SavedStateHandle,
    private val tracker: InstanceProvider<EventTracker>
) : ViewModel() {

    /**
     * Navigation arguments are read from the SavedStateHandle; communityId below reads them during
     * construction, so they are resolved as soon as the view model is built.
     */
    private val args: LibraryFragmentArgs by NavArgsLazy(LibraryFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))

    val communityId = args.communityId

    /**
     * The initial state copies isEditMode twice: isEditing can later change, while
     * didStartInEditMode stays fixed and later controls Done and add-content behaviour.
     */
    private val mutableState =
        mutableStateOf(
            LibraryScreenState(
                isEditing = args.isEditMode,
                didStartInEditMode = args.isEditMode
            )
        )

    /**
     * One-off navigation events are kept separate from screen state, so they are not part of what
     * the screen redraws from.
     */
    private val mutableEvents = MutableLiveData<LibraryNavigation>()
    val events: LiveData<LibraryNavigation> = mutableEvents

    /**
     * Reads the current Compose state value each time; callers see whatever the latest setState
     * wrote.
     */
    val state: LibraryScreenState
        get() {
            return mutableState.value
        }

    private fun setState(newState: LibraryScreenState) {
        mutableState.value = newState
    }

    /**
     * The read, transform and write happen under one lock, so two coroutines updating at once
     * cannot both read the same old state and overwrite each other's change.
     */
    private fun updateState(transform: LibraryScreenState.() -> LibraryScreenState) {
        synchronized(this) {
            setState(state.transform())
        }
    }

    /**
     * Central dispatcher for screen actions; each branch maps an event to one private handler or a
     * direct state or navigation change.
     */
    fun onAction(action: LibraryEvent) {
        when (action) {
            LibraryEvent.Load -> fetchContent()
            LibraryEvent.OnBackClick -> postEvent(mutableEvents, LibraryNavigation.NavigateBack)
            is LibraryEvent.DismissDialog -> clearTransientState()
            LibraryEvent.Retry -> fetchContent()
            LibraryEvent.OnDoneClick -> onDone()
            LibraryEvent.OnEditClick -> onEdit()
            LibraryEvent.OnAddClick -> onAddContent()
            // Reload bypasses the already-loaded guard and keeps the current content visible
            // instead of switching to the loading state.
            LibraryEvent.Reload -> fetchContent(force = true, showLoading = false)
            is LibraryEvent.OnContentPosterClick -> openProfile(action.contentItem)
            is LibraryEvent.OnContentItemClick -> openContent(action.contentItem)
            is LibraryEvent.AddFeaturedContent -> addToFeatured(action.contentItem)
            is LibraryEvent.OnDeleteContent -> clearError()
            is LibraryEvent.OnFeaturedContentReordered -> onItemMoved(action.fromIndex, action.toIndex, action.isComplete)
            is LibraryEvent.OnFeaturedContentReorderComplete -> onFeaturedOrderChanged()
            is LibraryEvent.OnMoreClick -> action.contentItem.also { item ->
                when (item.originalContentItem) {
                    is GivingCampaignContent -> {
                        // Giving campaigns open their own options screen instead of the generic
                        // more menu stored in state.
                        postEvent(mutableEvents, LibraryNavigation.CampaignOptions(item.originalContentItem.campaign))
                    }
                    else -> {
                        updateState { copy(itemForMoreMenu = action.contentItem) }
                    }
                }
            }
            is LibraryEvent.OnLeaveChallenge -> loadDetails(action.contentItem)
            is LibraryEvent.OnDeleteContentConfirmed -> loadSelected()
            is LibraryEvent.RemoveFeaturedContent -> removeFromFeatured(action.contentItem)
        }
    }

    /**
     * Picks the navigation target from the concrete content type; collection-based content of both
     * kinds leads to the same DailyCollection destination.
     */
    private fun openContent(libraryItem: LibraryItem) {
        tracker.get().logEvent("Tapped Community Content", "community_id" to communityId, "screen_name" to "community_library")
        val event = when (val originalContent = libraryItem.originalContentItem) {
            is CollectionAndSessionContent -> LibraryNavigation.DailyCollection(originalContent.collection)
            is CommunityChallengeContent -> LibraryNavigation.Challenge(originalContent)
            is DailyContent -> LibraryNavigation.CommunityDailyCollection(originalContent)
            is GivingCampaignContent -> LibraryNavigation.Campaign(originalContent)
            is CollectionContent -> LibraryNavigation.DailyCollection(originalContent.collection)
        }
        postEvent(mutableEvents, event)
    }

    /**
     * Logs the tap with the admin flag, community type and edit mode, then asks navigation to open
     * the add-content flow for this community.
     */
    private fun onAddContent() {
        tracker.get().logEvent("Tapped Add Content to Community",
            "is_admin" to state.isAdmin,
            "is_parish" to (state.community?.type == Community.Type.PARISH),
            "community_id" to communityId,
            "screen_name" to "community_library",
            "screen_state" to if (state.isEditing) { "edit" } else { "default" }
        )
        postEvent(mutableEvents, LibraryNavigation.AddContentFromModule(communityId))
    }

    /**
     * Appends the item at the end of the featured list, then persists the new order.
     */
    private fun addToFeatured(libraryItem: LibraryItem) {
        tracker.get().logEvent("Tapped Add to Featured",
            "screen_name" to "community_library",
            "community_id" to communityId,
            "is_parish" to (state.community?.type == Community.Type.PARISH),
            "screen_state" to if (state.isEditing) { "edit" } else { "default" }
        )

        updateState {
            copy(featuredContent = featuredContent + libraryItem)
        }

        saveFeaturedOrder()
    }

    /**
     * Chooses between the community profile and the organizer's profile: content run by an admin
     * organizer, plus every collection-and-session and giving-campaign item, opens the community;
     * other items open the organizer's user profile.
     */
    private fun openProfile(libraryItem: LibraryItem) {
        val event = when (val originalContent = libraryItem.originalContentItem) {
            is CollectionAndSessionContent -> LibraryNavigation.CommunityDetails(originalContent.community)
            is CommunityChallengeContent -> {
                if (originalContent.communityChallenge.isOrganizerAdmin) {
                    LibraryNavigation.CommunityDetails(originalContent.community)
                } else {
                    LibraryNavigation.UserProfile(originalContent.communityChallenge.organizer)
                }
            }
            is DailyContent -> {
                if (originalContent.communityDaily.isOrganizerAdmin) {
                    LibraryNavigation.CommunityDetails(originalContent.community)
                } else {
                    LibraryNavigation.UserProfile(originalContent.communityDaily.organizer)
                }
            }
            is GivingCampaignContent -> {
                LibraryNavigation.CommunityDetails(originalContent.community)
            }
            is CollectionContent -> {
                if (originalContent.isOrganizerAdmin) {
                    LibraryNavigation.CommunityDetails(originalContent.community)
                } else {
                    LibraryNavigation.UserProfile(originalContent.organizer)
                }
            }
        }
        // The analytics event name follows the chosen destination.
        if (event is LibraryNavigation.CommunityDetails) {
            tracker.get().logEvent("Tapped Community Profile", "screen_name" to "community_library")
        }
        if (event is LibraryNavigation.UserProfile) {
            tracker.get().logEvent("Tapped User Profile", "screen_name" to "community_library")
        }
        postEvent(mutableEvents, event)
    }

    /**
     * Moves the item from the more menu into itemToDelete, closing the menu and marking the item
     * for the delete confirmation step.
     */
    private fun clearError() {
        updateState { copy(itemForMoreMenu = null, itemToDelete = itemForMoreMenu) }
    }

    /**
     * Runs only when an item is marked for deletion and has original content. The mark is cleared
     * before the request starts, so a second confirmation cannot send the same delete again.
     */
    private fun loadSelected() {
        state.itemToDelete?.let { item ->
            item.originalContentItem?.let { originalContent ->
                updateState { copy(itemToDelete = null) }

                viewModelScope.launch {
                    // Only challenges and dailies can be deleted here; any other content type
                    // yields null and nothing else happens.
                    when (originalContent) {
                        is CommunityChallengeContent -> {
                            communityRepository.deleteCommunityChallenge(originalContent.communityChallenge.id)
                        }
                        is DailyContent -> {
                            communityRepository.deleteDaily(originalContent.communityDaily.id)
                        }
                        else -> {
                            null
                        }
                    }?.also { result ->
                        if (result is Result.Success2) {
                            // After a successful delete the library is refetched without showing
                            // the loading state.
                            fetchContent(force = true, showLoading = false)
                        }
                        if (result is Result.Failure) {
                            // A failed delete is shown as an error; DismissDialog later clears it.
                            updateState { copy(errorInfo = ErrorInfo(result.exception)) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the more-menu item, the error and the pending deletion together.
     */
    private fun clearTransientState() {
        updateState { copy(itemForMoreMenu = null, errorInfo = null, itemToDelete = null) }
    }

    private fun onDone() {
        tracker.get().logEvent(
            "Tapped Done",
            "is_parish" to (state.community?.type == Community.Type.PARISH),
            "community_id" to communityId,
            "screen_name" to "community_library"
        )
        // A screen opened directly in edit mode has no normal mode to return to, so Done navigates
        // back instead of only leaving edit mode.
        if (args.isEditMode) {
            postEvent(mutableEvents, LibraryNavigation.NavigateBack)
        } else {
            updateState { copy(isEditing = false) }
        }
    }

    private fun onEdit() {
        tracker.get().logEvent(
            "Tapped Edit",
            "is_parish" to (state.community?.type == Community.Type.PARISH),
            "community_id" to communityId,
            "screen_name" to "community_library"
        )
        updateState { copy(isEditing = true) }
    }

    private fun onFeaturedOrderChanged() {
        tracker.get().logEvent(
            "Dragged Featured Session Order",
            "is_parish" to (state.community?.type == Community.Type.PARISH),
            "community_id" to communityId,
            "screen_name" to "community_library",
            "screen_state" to if (state.isEditing) { "edit" } else { "default" }
        )
        saveFeaturedOrder()
    }

    /**
     * Moves one featured item in place. Example: [A, B, C] with fromIndex 0 and toIndex 2 removes
     * A to give [B, C], then inserts it at 2 to give [B, C, A]. An index outside the list throws
     * IndexOutOfBoundsException. The order is persisted only when complete is true, so
     * intermediate drag steps are not saved.
     */
    private fun onItemMoved(fromIndex: Int, toIndex: Int, complete: Boolean) {
        updateState {
            val list = featuredContent.toMutableList()
            list.add(toIndex, list.removeAt(fromIndex))
            copy(featuredContent = list)
        }
        if (complete) {
            onFeaturedOrderChanged()
        }
    }

    /**
     * Closes the more menu, then leaves the daily, challenge or collection behind the item; other
     * content types are ignored. Each successful leave reloads silently.
     */
    private fun loadDetails(item: LibraryItem) {
        updateState { copy(itemForMoreMenu = null) }

        when (val originalContent = item.originalContentItem) {
            is DailyContent -> {
                viewModelScope.launch {
                    val result = communityRepository.leaveDaily(originalContent.communityDaily.id)
                    if (result is Result.Success2) {
                        fetchContent(force = true, showLoading = false)
                    }
                }
            }
            is CommunityChallengeContent -> {
                viewModelScope.launch {
                    val result = communityRepository.leaveCommunityChallengeAndRefresh(originalContent.communityChallenge.id)
                    if (result is Result.Success2) {
                        fetchContent(force = true, showLoading = false)
                    }
                }
            }
            is CollectionAndSessionContent -> {
                viewModelScope.launch {
                    val result = communityRepository.leaveChallengeAndRefresh(originalContent.collection)
                    if (result is Result.Success2) {
                        fetchContent(force = true, showLoading = false)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Skips work while a load is running, and also skips when content is already loaded unless
     * force is set. Example: Load on a Loaded screen does nothing, while Reload passes force =
     * true and fetches again.
     */
    private fun fetchContent(force: Boolean = false, showLoading: Boolean = true) {
        if (
            state.loadingState == LoadingState.Loading ||
            (!force && state.loadingState == LoadingState.Loaded)
        ) {
            return
        }

        if (showLoading) {
            updateState { copy(loadingState = LoadingState.Loading) }
        }

        viewModelScope.launch {
            // The community, library and archive requests start concurrently; the pinned-content
            // request below runs inline while those three are in flight.
            val communityDeferred = async { communityRepository.getCommunity(communityId) }
            val contentDeferred = async { communityRepository.getCommunityLibrary(communityId) }
            val pastContentDeferred = async { communityRepository.getCommunityLibraryArchive(communityId) }
            val featuredContentDeferred = when (val pinnedContent = communityRepository.getPinnedContent(communityId)) {
                is Result.Success2 -> Result.Success2(pinnedContent.value.results)
                is Result.Failure -> Result.Failure(pinnedContent.exception)
            }

            // Without the community nothing can be shown, because admin status comes from it, so a
            // missing community ends the load as failed.
            val community = communityDeferred.await().getOrNull()
            if (community == null) {
                updateState { copy(loadingState = LoadingState.FailedToLoad) }
                return@launch
            }

            val fetchedContent = contentDeferred.await()
            val pastContent = pastContentDeferred.await()

            // Pairs the current and archived library results so that they can be combined with the
            // pinned result below.
            val pagedContent = fetchedContent.zip(pastContent) { content, pastContent ->
                content to pastContent
            }

            pagedContent.zip(featuredContentDeferred) { pagedResults, featuredContent ->
                val (content, pastContent) = pagedResults
                // Each item's mapping receives the community's admin flag.
                val contentItems = content.results.map { it.toLibraryItem(community.isAdmin) }
                val pastItems = pastContent.results.map { it.toLibraryItem(community.isAdmin) }
                val allContent = contentItems + pastItems
                // Keep only the first item for each id across current and past content
                val uniqueIds = HashSet<String>()
                // HashSet.add returns false for an id already seen, so only the first occurrence
                // survives. Example: current ids [a, b] and past ids [b, c] give [a, b, c], with b
                // taken from the current content.
                val unique = allContent.mapNotNull { item ->
                    item.takeIf { uniqueIds.add(item.id) }
                }
                updateState {
                    onContentLoaded(community, featuredContent, unique, this)
                }
            }.also {
                // A failure from any of the three combined results marks the whole load as failed.
                if (it is Result.Failure) {
                    updateState { copy(loadingState = LoadingState.FailedToLoad) }
                }
            }
        }
    }

    /**
     * Builds the loaded state from the fetched data. Adding content is offered only when the
     * screen did not start in edit mode and the user is an admin or the community allows non-admin
     * content; for example, a non-admin in a community without non-admin content gets false.
     */
    private fun onContentLoaded(community: Community, featuredContent: List<CommunityContent>, libraryContent: List<LibraryItem>, state: LibraryScreenState): LibraryScreenState {
        return state.copy(
            isAdmin = community.isAdmin,
            community = community,
            addContentEnabled = !state.didStartInEditMode && (community.isAdmin || community.isNonAdminContentAllowed),
            loadingState = LoadingState.Loaded,
            featuredContent = featuredContent.map { it.toLibraryItem(community.isAdmin) },
            libraryContent = libraryContent
        )
    }

    /**
     * Removes the first featured element equal to libraryItem, then persists the new order.
     */
    private fun removeFromFeatured(libraryItem: LibraryItem) {
        tracker.get().logEvent("Tapped Remove from Featured",
            "is_parish" to (state.community?.type == Community.Type.PARISH),
            "community_id" to communityId,
            "screen_name" to "community_library",
            "screen_state" to if (state.isEditing) { "edit" } else { "default" }
        )

        updateState {
            copy(featuredContent = featuredContent - libraryItem)
        }

        saveFeaturedOrder()
    }

    /**
     * Sends the featured ids to the repository in their current list order; the list is read from
     * state when the coroutine runs.
     */
    private fun saveFeaturedOrder() {
        viewModelScope.launch {
            communityRepository.updatePinnedContent(
                communityId,
                state.featuredContent.map { it.id }
            )
        }
    }

    companion object
}
