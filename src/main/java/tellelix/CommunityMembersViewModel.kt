/*
 * Backs a community member list screen. It loads members one page at a time from the community
 * repository and tracks where admins, pending join requests and regular members begin in the list.
 * It also applies friend, join-request and admin actions. All screen data lives in one immutable
 * uiState snapshot, and every method here replaces that snapshot through updateState, either with
 * an optimistic change or with a network reply. Most friend and join-request actions change the
 * list first and undo the change when the repository returns Failure. loadIfNeeded starts the
 * first load, and loadMore then continues from nextPage.
 */
package tellelix

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityMemberProfile
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.navArgs

import adapters.postEvent

import components.ErrorInfo
import components.LoadMoreState
import components.LoadState
import components.loadMoreStateFor

import zalnolio.CommunityEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import dagger.Lazy

/**
 * tracker is a dagger Lazy, so the analytics tracker is only resolved when an event is first
 * tracked through get().
 */
class CommunityMembersViewModel @Inject constructor(
    private val communityRepository: CommunityRepository,
    private val userRepository: UserRepository,
    private val friendsRepository: FriendsRepository,
    savedStateHandle: SavedStateHandle,
    private val tracker: Lazy<SegmentAnalyticsTracker>,
) :
    ViewModel() {

    /**
     * Navigation arguments from the SavedStateHandle. They fix the community, choose between the
     * admin and regular member endpoints, and fill the initial state and analytics values.
     */
    private val args by savedStateHandle.navArgs<CommunityMemberListFragmentArgs>()

    companion object {
        // Request size for the first page and for each later page, and the value each returned
        // page is passed with to loadMoreStateFor.
        const val PAGE_SIZE = 50
    }

    /**
     * Compose-observable snapshot of the screen. Only the values known from the arguments are set
     * here; every other field keeps the default CommunityMembersState declares.
     */
    var uiState by mutableStateOf(
        CommunityMembersState(
            shouldShowAdminActions = args.isForAdminSettings,
            communityId = args.communityId,
            isNetwork = args.communityType == Community.Type.NETWORK,
            isEvleVel = args.isEvleVel,
            communityAddress = args.communityAddress,
            communityName = args.communityName,
            communityImageUrl = args.communityImageUrl
        )
    )
    /**
     * Only toggleFriendRequest writes here, posting ADD_FRIEND_ENTRY_POINT wrapped in a
     * ConsumableEvent when hasCompletedZalnoLio() is false.
     */
    private val _state = MutableLiveData<ConsumableEvent<CommunityEntryPoint>>()
    val state: LiveData<ConsumableEvent<CommunityEntryPoint>> = _state

    /**
     * Reads the current snapshot, applies update and stores the result while holding this object's
     * monitor, so two updateState calls cannot interleave their read and write.
     */
    private fun updateState(update: CommunityMembersState.() -> CommunityMembersState) {
        synchronized(this) {
            val updatedState = update.invoke(uiState)
            uiState = updatedState
        }
    }

    /**
     * Fetches page 0 and replaces any members already held, then resets nextPage to 1. The admin
     * endpoint is used when the screen was opened from admin settings. loadIfNeeded calls this,
     * and acceptJoinRequest calls it again after approving a member.
     */
    private fun loadMembers() {
        viewModelScope.launch {
            when (val response = if (args.isForAdminSettings) {
                communityRepository.getCommunityMembersForAdmin(args.communityId, 0, PAGE_SIZE)
            } else {
                communityRepository.getCommunityMembers(args.communityId, 0, PAGE_SIZE)
            }) {
                is Result.Success -> {
                    // memberCount leaves out the leading admins and requests: total 120 with the
                    // first regular member at index 3 gives 117. If the page holds no regular
                    // member, the page size is subtracted instead, so total 40 with 40 admin or
                    // request results gives 0.
                    val paging = computePaging(response.value.results)
                    val count = response.value.total - if (paging.indexOfFirstMember == -1) {
                        response.value.results.size
                    } else {
                        paging.indexOfFirstMember
                    }
                    // Decided from this page's results and PAGE_SIZE, not from total.
                    val infiniteScrollState = response.value.results.loadMoreStateFor(
                        PAGE_SIZE
                    )
                    updateState {
                        copy(
                            loadingState = LoadState.Loaded,
                            members = response.value.results,
                            indexOfFirstMember = paging.indexOfFirstMember,
                            indexOfFirstRequest = paging.indexOfFirstRequest,
                            indexOfFirstAdmin = paging.indexOfFirstAdmin,
                            memberCount = count,
                            nextPage = 1, // we have now loaded page 0 so start next page in load more at 1
                            infiniteScrollState = infiniteScrollState
                        )
                    }
                }
                is Result.Failure -> {
                    // Only loadingState changes, and FailedToLoad is neither Loading nor Loaded,
                    // so the next loadIfNeeded call tries again.
                    updateState { copy(loadingState = LoadState.FailedToLoad) }
                }
            }
        }
    }

    // Finds the first admin, the first regular member and the first pending request in the list
    private fun computePaging(
        memberList: List<CommunityMemberProfile>
    ): PagingInfo {
        // The scan stops at the first entry that is neither pending nor admin, so only entries
        // before it count. Pending is checked first, so a pending admin counts as a request.
        // Example: [admin, pending, admin, member, pending] gives admin 0, request 1, member 3,
        // and the last pending entry is ignored.
        var indexOfFirstRequest = -1
        var indexOfFirstAdmin = -1
        memberList.forEachIndexed { index, communityMember ->
            if (communityMember.isPending) {
                if (indexOfFirstRequest == -1) {
                    indexOfFirstRequest = index
                }
            } else if (!communityMember.isAdmin) {
                // Argument order follows PagingInfo(indexOfFirstAdmin, indexOfFirstMember,
                // indexOfFirstRequest).
                return PagingInfo(indexOfFirstAdmin, index, indexOfFirstRequest)
            } else if (indexOfFirstAdmin == -1) {
                indexOfFirstAdmin = index
            }
        }
        // No regular member was found, and an empty list yields -1 for all three indexes.
        return PagingInfo(indexOfFirstAdmin, -1, indexOfFirstRequest)
    }

    fun loadMore() {
        // While a page is still loading, further calls return here. The flag is set before the
        // coroutine launches, so a second call made straight after sees it.
        if (uiState.infiniteScrollState == LoadMoreState.IsLoadingMore) {
            return
        }

        updateState { copy(infiniteScrollState = LoadMoreState.IsLoadingMore) }

        viewModelScope.launch {
            // nextPage is read when the request is made and only advances on success, so after a
            // failure the next call asks for the same page again.
            when (val response = if (args.isForAdminSettings) {
                communityRepository.getCommunityMembersForAdmin(
                    args.communityId, uiState.nextPage, PAGE_SIZE
                )
            } else {
                communityRepository.getCommunityMembers(
                    args.communityId, uiState.nextPage, PAGE_SIZE
                )
            }) {
                is Result.Success -> {
                    // New results are appended and de-duplicated by id. distinctBy keeps the
                    // earlier copy of any member that comes back on two pages.
                    val list = uiState.members + response.value.results
                    val distinctList = list.distinctBy { it.id }
                    val paging = computePaging(distinctList)
                    // Same count rule as loadMembers, but the fallback subtracts the size of the
                    // merged list.
                    val count = response.value.total - if (paging.indexOfFirstMember == -1) {
                        distinctList.size
                    } else {
                        paging.indexOfFirstMember
                    }
                    val infiniteScrollState = response.value.results.loadMoreStateFor(
                        PAGE_SIZE
                    )
                    // Inside copy, nextPage is read from the snapshot being copied, so it advances
                    // by one from its current value.
                    updateState {
                        copy(
                            members = distinctList,
                            indexOfFirstMember = paging.indexOfFirstMember,
                            indexOfFirstRequest = paging.indexOfFirstRequest,
                            indexOfFirstAdmin = paging.indexOfFirstAdmin,
                            memberCount = count,
                            nextPage = nextPage + 1,
                            infiniteScrollState = infiniteScrollState
                        )
                    }
                }
                is Result.Failure -> {
                    // Members stay as they are, and only the scroll state reports the failure.
                    updateState {
                        copy(
                            infiniteScrollState = LoadMoreState.FailedToLoadMore
                        )
                    }
                }
            }
        }
    }

    fun toggleFriendRequest(id: Int) {
        // When hasCompletedZalnoLio() is false, the user is sent to ADD_FRIEND_ENTRY_POINT instead
        // and the list does not change.
        if (!userRepository.hasCompletedZalnoLio()) {
            _state.postEvent(CommunityEntryPoint.ADD_FRIEND_ENTRY_POINT)
            return
        }

        // first throws NoSuchElementException when id is not in members, so callers must pass an
        // id from the current list.
        val member = uiState.members.first { it.id == id }
        val currentState = member.relationshipState
        // For PENDING the same addFriend call is tracked as accepting a request, so the member
        // becomes FRIENDS. Any other state is tracked as sending a request and becomes REQUESTED.
        val newRelationshipState =
            if (currentState == RelationshipState.PENDING)
                RelationshipState.FRIENDS
            else RelationshipState.REQUESTED

        // The new state is shown before the network call, and on Failure the saved currentState is
        // put back.
        updateCommunityMemberProfileState(id, newRelationshipState)

        viewModelScope.launch {
            when (val response = friendsRepository.addFriend(id)) {
                is Result.Success -> {
                    if (currentState == RelationshipState.PENDING) {
                        tracker.get().trackEventWithValues(
                            "Responded Friend Request",
                            "screen_name" to "community_member_list",
                            "community_id" to args.communityId,
                            "response" to "Accept",
                        )
                    } else {
                        tracker.get().trackEventWithValues(
                            "Sent Friend Request",
                            "screen_name" to "community_member_list",
                            "community_id" to args.communityId,
                        )
                    }
                }
                is Result.Failure -> {
                    updateCommunityMemberProfileState(id, currentState)
                }
            }
        }
    }

    fun acceptSelectedRequest() {
        // Acts on the member whose options menu is open, and returns at once when none is.
        val id = uiState.userIdForOptionsMenu ?: return

        // The relationship is cleared and the menu closed before deleteRelationship runs. On
        // Failure the member is set to FRIENDS, and on success nothing further changes.
        val newRelationshipState = RelationshipState.NONE
        updateCommunityMemberProfileState(id, newRelationshipState)
        updateState { copy(userIdForOptionsMenu = null) }

        viewModelScope.launch {
            when (friendsRepository.deleteRelationship(id)) {
                is Result.Failure -> {
                    updateCommunityMemberProfileState(
                        id, RelationshipState.FRIENDS
                    )
                }
                else -> {}
            }
        }
    }

    fun rejectFriendRequest(id: Int) {
        // The relationship is cleared optimistically. A Failure from declineFriendRequest puts
        // PENDING back, and only success is tracked.
        val newRelationshipState = RelationshipState.NONE
        updateCommunityMemberProfileState(id, newRelationshipState)

        viewModelScope.launch {
            when (friendsRepository.declineFriendRequest(id)) {
                is Result.Success -> {
                    tracker.get().trackEventWithValues(
                        "Responded Friend Request",
                        "screen_name" to "community_member_list",
                        "community_id" to args.communityId,
                        "response" to "Reject",
                    )
                }
                is Result.Failure -> {
                    updateCommunityMemberProfileState(
                        id,
                        RelationshipState.PENDING
                    )
                }
            }
        }
    }

    fun cancelFriendRequest(id: Int) {
        // Uses the same declineFriendRequest call as rejectFriendRequest. The two differ in the
        // state restored on Failure (REQUESTED here) and in the tracked event.
        val newRelationshipState = RelationshipState.NONE
        updateCommunityMemberProfileState(id, newRelationshipState)

        viewModelScope.launch {
            when (friendsRepository.declineFriendRequest(id)) {
                is Result.Success -> {
                    tracker.get().trackEventWithValues(
                        "Cancelled Friend Request",
                        "screen_name" to "community_member_list",
                        "community_id" to args.communityId,
                    )
                }
                is Result.Failure -> {
                    updateCommunityMemberProfileState(
                        id,
                        RelationshipState.REQUESTED
                    )
                }
            }
        }
    }

    private fun updateCommunityMemberProfileState(id: Int, state: RelationshipState) {
        // Builds a new list in which only the entry with a matching id is copied. An unknown id
        // leaves every entry as it was but still stores a new list.
        val newList = uiState.members.map { member ->
            if (member.id == id) {
                member.copy(relationshipState = state)
            } else {
                member
            }
        }
        updateState {
            copy(members = newList)
        }
    }

    private fun updateMemberPendingState(id: Int, isPending: Boolean) {
        // Same pattern as updateCommunityMemberProfileState but for isPending. The join-request
        // actions use it for their optimistic change and for undoing it.
        val newList = uiState.members.map { member ->
            if (member.id == id) {
                member.copy(isPending = isPending)
            } else {
                member
            }
        }
        updateState {
            copy(members = newList)
        }
    }

    fun selectMember(user: CommunityMemberProfile) {
        // removeMember and assignAsAdmin later act on this selection.
        updateState {
            copy(
                memberSelected = user,
                isUserOverflowMenuVisible = true
            )
        }
    }

    fun setSelectedId(id: Int) {
        // Kept apart from memberSelected. This id drives acceptSelectedRequest and
        // reportSelectedUser.
        updateState { copy(userIdForOptionsMenu = id) }
    }

    fun removeMember() {
        // Runs after removeFromCommunity has opened the confirmation dialog, and does nothing when
        // no member is selected.
        val user = uiState.memberSelected ?: return

        // The dialog and selection are cleared before the request. When the removal fails, the
        // member stays in the list and no error is set.
        updateState { copy(isRemoveUserConfirmationDialogVisible = false, memberSelected = null) }

        viewModelScope.launch {
            when (communityRepository.removeCommunityMember(args.communityId, user.id)) {
                is Result.Success -> {
                    tracker.get().trackEventWithValues(
                        "Removed Community Member",
                        "community_id" to args.communityId
                    )
                    // minus removes the first element equal to user, so this matches by equals
                    // rather than by id. Paging is recomputed because removing an entry shifts the
                    // indexes after it.
                    val list = uiState.members - user
                    val paging = computePaging(list)

                    updateState {
                        copy(
                            members = list,
                            indexOfFirstMember = paging.indexOfFirstMember,
                            indexOfFirstRequest = paging.indexOfFirstRequest,
                            indexOfFirstAdmin = paging.indexOfFirstAdmin,
                        )
                    }
                }
                else -> {}
            }
        }
    }

    fun loadIfNeeded() {
        // Only other load states, such as Unloaded or FailedToLoad, get past this check. Repeated
        // calls therefore cannot start a second load while one is running or done.
        if (uiState.loadingState == LoadState.Loading || uiState.loadingState == LoadState.Loaded) {
            return
        }

        updateState { copy(loadingState = LoadState.Loading) }

        loadMembers()
    }

    fun resetState() {
        // Closes every menu and dialog and drops both selections. userIdToReport, errorInfo and
        // shareCommunityDialogSource are left unchanged.
        updateState {
            copy(
                isUserOverflowMenuVisible = false,
                isRemoveUserConfirmationDialogVisible = false,
                memberSelected = null,
                userIdForOptionsMenu = null,
                isShareCommunityDialogVisible = false,
            )
        }
    }

    fun assignAsAdmin() {
        val user = uiState.memberSelected ?: return

        // Setting loadingState to Unloaded is what lets the loadIfNeeded call below start a fresh
        // load instead of returning early.
        updateState {
            copy(
                loadingState = LoadState.Unloaded,
                isUserOverflowMenuVisible = false,
                memberSelected = null
            )
        }

        // getUser() may return null, in which case admin_name is sent as null.
        tracker.get().trackEventWithValues(
            "Tapped Assign as Admin",
            "community_name" to args.communityName,
            "community_id" to args.communityId,
            "admin_name" to userRepository.getUser()?.fullName,
            "admin_assignee_name" to user.fullName
        )

        viewModelScope.launch {
            // The result is not checked, so the list reloads whether or not the assignment
            // succeeded.
            communityRepository.assignAsAdmin(args.communityId, user.id)
            loadIfNeeded()
        }
    }

    fun removeFromCommunity() {
        // Only opens the confirmation dialog and keeps memberSelected, which removeMember then
        // needs to do the removal.
        tracker.get()
            .trackEventWithValues("Tapped Remove From Community", "community_id" to args.communityId)
        updateState {
            copy(
                isUserOverflowMenuVisible = false,
                isRemoveUserConfirmationDialogVisible = true
            )
        }
    }

    fun inviteToCommunity() {
        tracker.get().trackEventWithValues(
            "Tapped Invite to Community",
            "screen_name" to "community_member_list",
            "community_name" to args.communityName,
            "community_id" to args.communityId,
            "is_launched" to args.isEvleVel,
            "invite_source" to "community_member_list"
        )
        // shareCommunityDialogSource records which screen opened the share dialog.
        updateState {
            copy(
                isShareCommunityDialogVisible = true,
                shareCommunityDialogSource = "community_member_list",
            )
        }
    }

    fun clearSelection() {
        // Ends the report flow that reportSelectedUser starts.
        updateState { copy(userIdToReport = null) }
    }

    // Moves the member chosen in the options menu over to the report flow
    fun reportSelectedUser() {
        // Inside copy, userIdForOptionsMenu is read from the snapshot being copied, so the id
        // moves to userIdToReport while the menu id becomes null.
        updateState {
            copy(
                userIdForOptionsMenu = null,
                userIdToReport = userIdForOptionsMenu
            )
        }
    }

    fun rejectJoinRequest(user: CommunityMemberProfile) {
        // The list only changes once the server replies. Success drops the entry by id and
        // recomputes the indexes.
        viewModelScope.launch {
            when (val response =
                communityRepository.removeCommunityMember(args.communityId, user.id)) {
                is Result.Success<*> -> {
                    tracker.get().trackEventWithValues(
                        "Tapped Group Join Request",
                        "community_id" to args.communityId,
                        "action" to "reject",
                        "type" to args.communityType.toString(),
                        "screen_name" to "community_member_list",
                    )

                    val newList = uiState.members.filter { it.id != user.id }
                    val paging = computePaging(newList)

                    updateState {
                        copy(
                            members = newList,
                            indexOfFirstMember = paging.indexOfFirstMember,
                            indexOfFirstRequest = paging.indexOfFirstRequest,
                            indexOfFirstAdmin = paging.indexOfFirstAdmin,
                        )
                    }
                }
                is Result.Failure -> {
                    // On Failure the member is marked pending, and the exception is stored in
                    // errorInfo for the UI.
                    updateMemberPendingState(user.id, true)
                    updateState { copy(errorInfo = ErrorInfo(response.exception)) }
                }
            }
        }
    }

    fun acceptJoinRequest(id: Int) {
        // The request leaves the pending group at once. On success the list is fetched again from
        // page 0, which also resets the indexes, memberCount and nextPage.
        updateMemberPendingState(id, false)

        viewModelScope.launch {
            when (val response = communityRepository.approveMember(args.communityId, id)) {
                is Result.Success<*> -> {
                    tracker.get().trackEventWithValues(
                        "Tapped Group Join Request",
                        "community_id" to args.communityId,
                        "action" to "accept",
                        "type" to args.communityType.toString(),
                        "screen_name" to "community_member_list",
                    )
                    loadMembers()
                }
                is Result.Failure -> {
                    // Undoes the optimistic change so the entry shows as a request again, and
                    // exposes the exception through errorInfo.
                    updateMemberPendingState(id, true)
                    updateState { copy(errorInfo = ErrorInfo(response.exception)) }
                }
            }
        }
    }
}

/**
 * Where the admins, the pending requests and the regular members begin in the member list; -1
 * when the list holds none of that kind before the first regular member.
 */
private data class PagingInfo(
    val indexOfFirstAdmin: Int,
    val indexOfFirstMember: Int,
    val indexOfFirstRequest: Int,
)
