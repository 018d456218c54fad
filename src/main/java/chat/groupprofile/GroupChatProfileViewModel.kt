/*
 * Backs a group chat profile screen by rebuilding the chat from navigation arguments, keeping one
 * observable screen state, and turning events from handleAction into state changes and repository
 * calls. Every change goes through updateState, which swaps in a new copied state under a lock, so
 * the screen only ever sees whole states. Members load in pages of 20, and nextPage advances after
 * each successful page. Friend, mute and remove actions change the state first, then call the
 * server, and restore an earlier value when the call returns a failure.
 */
package chat.groupprofile

import adapters.SdkVersion
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.navigation.GroupChatProfileRoute
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventLogger
import components.ErrorInfo
import components.LoadMoreState
import components.LoadState
import components.loadMoreStateFor
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import dagger.Lazy

/**
 * The event logger is wrapped in a dagger Lazy, so get() fetches it only when a successful call
 * logs an event.
 */
class GroupChatProfileViewModel(
        private val directMessageRepository: DirectMessageRepository,
        private val friendsRepository: FriendsRepository,
        private val tracker: Lazy<EventLogger>,
        private val settingsRepository: SessionStore,
        savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * GroupChannel needs its own entry in the type map because Navigation has no built-in type for
     * it; isMarkedNullable is false for the non-null typeOf<GroupChannel>(), so the NavType
     * rejects null.
     */
    private val route = savedStateHandle.toRoute<GroupChatProfileRoute>(mapOf(typeOf<GroupChannel>() to GroupChannelNavType(typeOf<GroupChannel>().isMarkedNullable)))
    /**
     * Seeded from the route, so the name, mute switch and both images show before any request
     * finishes, while the other fields keep their defaults.
     */
    private val state = mutableStateOf(
            GroupChatProfileScreenState(
                    chatName = route.channel.name,
                    isChatMuted = route.isChatMuted,
                    profileImageUrl1 = route.channel.groupChannel.imageUrlA,
                    profileImageUrl2 = route.channel.groupChannel.imageUrlB,
            )
    )

    /**
     * Writes are private to the class, and the shown code writes only through updateState.
     */
    var currentState: GroupChatProfileScreenState
        get() = state.value
        private set(value) {
            state.value = value
        }

    /**
     * The lambda gets the current state as its receiver and returns the replacement; the lock
     * stops two updates from reading the same old state, where one change would be lost.
     */
    private fun updateState(update: GroupChatProfileScreenState.() -> GroupChatProfileScreenState) = synchronized(this) {
        currentState = update(currentState)
    }

    fun handleAction(action: FriendEvent) {
        when (action) {
            // Load and Retry share one path; the guard in loadMembers ignores both while a load
            // runs or after the list has loaded.
            FriendEvent.Load.INSTANCE, FriendEvent.Retry.INSTANCE -> loadMembers()
            FriendEvent.LoadMore.INSTANCE -> loadMoreMembers()
            FriendEvent.LeaveChat.INSTANCE -> showBlockedDialog()
            // Only the confirmation event calls the server to leave; LeaveChat just opens the
            // dialog.
            FriendEvent.LeaveChatConfirmed.INSTANCE -> loadChatProfile()
            is FriendEvent.ToggleMute -> toggleMute(action.isMuted)
            is FriendEvent.AddFriend -> sendFriendRequest(action.userId)
            is FriendEvent.CancelFriendRequest -> cancelFriendRequest(action.userId)
            is FriendEvent.FriendClick -> updateState { copy(userIdForOptionsMenu = action.userId) }
            FriendEvent.DismissDialog.INSTANCE -> dismissDialog()
            // RemoveFriend carries no id, so removeFriend acts on the user chosen earlier through
            // FriendClick.
            FriendEvent.RemoveFriend.INSTANCE -> removeFriend()
        }
    }

    private fun showBlockedDialog() {
        updateState { copy(isLeaveConfirmationDialogVisible = true) }
    }

    private fun loadChatProfile() {
        viewModelScope.launch {
            // On failure the error is shown and the dialog closes, leaving the user on the screen;
            // on success the stored inbox refresh date is cleared and hasLeftChannel is set for
            // the screen.
            when (val result = directMessageRepository.leaveChannel(route.channel.id)) {
                is ApiResult.Failure -> updateState { copy(errorInfo = ErrorInfo(result.exception), isLeaveConfirmationDialogVisible = false,) }
                is ApiResult.Success -> {
                    settingsRepository.resetLastDmInboxRefreshDate()
                    updateState { copy(hasLeftChannel = true) }
                }
            }
        }
    }

    private fun loadMembers() {
        // For example, FailedToLoad passes the guard, while Loading or Loaded returns without a
        // request.
        if (currentState.userProfileListLoadingState != LoadState.Loading && currentState.userProfileListLoadingState != LoadState.Loaded) {
            // Loading is set before launching, so a second Load that arrives before the coroutine
            // runs hits the guard.
            updateState { copy(userProfileListLoadingState = LoadState.Loading) }
            viewModelScope.launch {
                // The page index is read when the request starts, and the size 20 matches the
                // value given to loadMoreStateFor.
                when (val result = directMessageRepository.getChannelForUsers(route.channel.id, currentState.nextPage, 20)) {
                    is ApiResult.Failure -> updateState { copy(userProfileListLoadingState = LoadState.FailedToLoad) }
                    is ApiResult.Success -> updateState {
                        // The list is replaced rather than appended, and nextPage is the
                        // receiver's field, so a page index of 1 becomes 2.
                        copy(
                                users = result.value.results,
                                totalUsers = result.value.total,
                                infiniteScrollState = result.value.results.loadMoreStateFor(20),
                                userProfileListLoadingState = LoadState.Loaded,
                                nextPage = nextPage + 1,
                        )
                    }
                }
            }
        }
    }

    private fun loadMoreMembers() {
        // Only a load-more that is already running is rejected; a failed or finished state lets a
        // new request go out.
        if (currentState.infiniteScrollState == LoadMoreState.IsLoadingMore) {
            return
        }
        // Set before launching, so repeated LoadMore events during the request return early.
        updateState { copy(infiniteScrollState = LoadMoreState.IsLoadingMore) }
        viewModelScope.launch {
            when (val result = directMessageRepository.getChannelForUsers(route.channel.id, currentState.nextPage, 20)) {
                is ApiResult.Failure -> updateState { copy(infiniteScrollState = LoadMoreState.FailedToLoadMore) }
                is ApiResult.Success -> updateState {
                    // The new page is appended to the existing users, and the total is replaced
                    // with the server's value.
                    copy(
                            users = currentState.users + result.value.results,
                            totalUsers = result.value.total,
                            infiniteScrollState = result.value.results.loadMoreStateFor(20),
                            nextPage = nextPage + 1,
                    )
                }
            }
        }
    }

    private fun sendFriendRequest(userId: Int) {
        // The userId must be in the loaded users, because first throws NoSuchElementException
        // otherwise.
        val user = currentState.users.first { it.id == userId }
        // Kept both to choose the analytics event and to roll back after the call.
        val initialState = user.relationshipState
        updateProfileRelationship(
                userId,
                when (initialState) {
                    // Adding a user in PENDING shows FRIENDS at once and is logged as an accepted
                    // request; any other state shows REQUESTED.
                    RelationshipState.PENDING -> RelationshipState.FRIENDS
                    else -> RelationshipState.REQUESTED
                },
        )
        viewModelScope.launch {
            val result = friendsRepository.addFriend(userId)
            if (result is ApiResult.Success) {
                when (initialState) {
                    RelationshipState.PENDING -> tracker.get().logEvent(
                            "Responded Friend Request",
                            "screen_name" to "chat_profile",
                            "response" to "Accept",
                    )

                    else -> tracker.get().logEvent(
                            "Sent Friend Request",
                            "screen_name" to "chat_profile",
                    )
                }
            }
            if (result is ApiResult.Failure) {
                // Restores the exact state from before the tap, so PENDING goes back to PENDING.
                updateProfileRelationship(userId, initialState)
            }
        }
    }

    private fun cancelFriendRequest(userId: Int) {
        updateProfileRelationship(
                userId,
                RelationshipState.NONE,
        )
        viewModelScope.launch {
            val result = friendsRepository.declineFriendRequest(userId)
            if (result is ApiResult.Success) {
                tracker.get().logEvent(
                        "Cancelled Friend Request",
                        "screen_name" to "chat_profile",
                )
            }
            if (result is ApiResult.Failure) {
                // The rollback always uses REQUESTED, whatever the state was before the tap.
                updateProfileRelationship(
                        userId,
                        RelationshipState.REQUESTED,
                )
            }
        }
    }

    private fun updateProfileRelationship(userId: Int, relationshipState: RelationshipState) {
        // Builds a new list in which only the matching profile is copied with the new state; an id
        // that is not in the list leaves every profile unchanged.
        val updatedUsers = currentState.users.map { profile ->

            if (profile.id == userId) {
                profile.copy(relationshipState = relationshipState)
            } else profile

        }

        updateState { copy(users = updatedUsers) }
    }

    /**
     * Public, and also reached through ToggleMute; the switch moves at once, and the server call
     * follows.
     */
    fun toggleMute(isMuted: Boolean) {
        updateState {
            copy(
                    isChatMuted = isMuted,
            )
        }
        viewModelScope.launch {
            val result = directMessageRepository.updateChannelNotifications(route.channel.id, isMuted)
            if (result is ApiResult.Success) {
                tracker.get().logEvent(
                        if (isMuted) "Muted Chat" else "Unmuted Chat",
                        "screen_name" to "chat_profile",
                )
                // After a confirmed change, the stored inbox refresh date is cleared, as it is
                // after leaving the chat.
                settingsRepository.resetLastDmInboxRefreshDate()
            }
            if (result is ApiResult.Failure) {
                // On failure the switch returns to the opposite of the requested value.
                updateState {
                    copy(
                            isChatMuted = !isMuted,
                    )
                }
            }
        }
    }


    private fun removeFriend() {
        // With no user selected in the options menu there is nothing to remove.
        val userId = currentState.userIdForOptionsMenu ?: return

        updateProfileRelationship(userId, RelationshipState.NONE)
        // The menu closes before the server answers.
        updateState { copy(userIdForOptionsMenu = null) }

        viewModelScope.launch {
            val result = friendsRepository.deleteRelationship(userId)
            if (result is ApiResult.Failure) {
                // The rollback always restores FRIENDS.
                updateProfileRelationship(userId, RelationshipState.FRIENDS)
            }
        }
    }

    private fun dismissDialog() {
        // Closes both the options menu and the leave dialog, whichever is open.
        updateState { copy(userIdForOptionsMenu = null, isLeaveConfirmationDialogVisible = false,) }
    }

    /**
     * Tells Navigation how to store a GroupChannel in a Bundle and how to write it into a route
     * string.
     */
    class GroupChannelNavType(isNullableAllowed: Boolean) : NavType<GroupChannel?>(isNullableAllowed) {

        override fun put(bundle: Bundle, key: String, value: GroupChannel?) {
            bundle.putParcelable(key, value)
        }

        override fun get(bundle: Bundle, key: String): GroupChannel? {
            // On Tiramisu and later the typed getParcelable is used; earlier releases use the
            // untyped call with a safe cast, so a value of another type yields null instead of
            // throwing.
            return if (SdkVersion.isAtLeastTiramisu()) {
                bundle.getParcelable(key, GroupChannel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(key) as? GroupChannel
            }
        }
        /**
         * Used by Navigation as the type's name, taken from the class's simple name.
         */
        override val name: String = GroupChannel::class.java.simpleName

        /**
         * Reads the value as the JSON text of a GroupChannel.
         */
        override fun parseValue(value: String): GroupChannel = Json.decodeFromString<GroupChannel>(value)

        /**
         * The serializer is cast to a nullable strategy so that a null value type-checks, and the
         * JSON is Uri-encoded so it can sit inside a route string.
         */
        @Suppress("UNCHECKED_CAST")
        override fun serializeAsValue(value: GroupChannel?): String = Uri.encode(Json.encodeToString(GroupChannel.serializer() as SerializationStrategy<GroupChannel?>, value))
    }

    companion object
}
