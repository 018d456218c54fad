/*
 * Drives the invite-friends screen by holding one immutable screen state in Compose snapshot state
 * and replacing it only through updateState with the private copy helpers at the bottom. onLoad
 * fetches device contacts and server friend suggestions at the same time, and onSearch then
 * narrows both lists. Adding or cancelling a friend request changes the relationship on screen
 * first and reverts it if the server call fails. Inviting a contact either picks its only phone
 * number or opens a chooser, and the chosen number stays in state until onSharedToPhoneNumber
 * clears it.
 */
package contacts

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.repositories.ContactRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.SegmentAnalyticsTracker as Tracker
import components.LoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.Lazy

class InviteFriendsViewModel(
  private val contactsRepository: ContactRepository,
  private val friendsRepository: FriendsRepository,
  private val tracker: Lazy<Tracker>,
  private val dispatchers: DispatcherProvider,
) : ViewModel() {

  companion object

  /**
   * Snapshot state, so every replacement of the screen state is seen by composables that read
   * uiState.
   */
  private val _state = mutableStateOf(SuggestedFriendsAndContactsScreenState())
  var uiState: SuggestedFriendsAndContactsScreenState
    get() = _state.value
    private set(value) {
      _state.value = value
    }

  /**
   * Holds the running search so that the next onSearch can cancel it.
   */
  private var searchJob: Job? = null

  fun onLoad() {
    // Repeat calls while loading or after success do nothing, but the initial state or
    // FailedToLoad lets the load run again.
    if (uiState.loadingState == LoadState.Loaded || uiState.loadingState == LoadState.Loading) {
      return
    }
    updateState { it.withLoadingState() }
    viewModelScope.launch {
      // Both requests run in parallel, and the suggestions need the hashed contacts before the
      // server call.
      val contactsDeferred = async { contactsRepository.getContactsWithPhones() }
      val suggestionsDeferred = async {
        val hashedContacts = contactsRepository.getHashedContacts()
        friendsRepository.getSuggestedRelationships(hashedContacts)
      }

      val contactsAndPhones = contactsDeferred.await()

      // If suggestions fail, the contacts already fetched are dropped and the screen only moves to
      // FailedToLoad.
      when (val result = suggestionsDeferred.await()) {
        is ApiResult.ApiFailure -> updateState { it.withFailedToLoad() }
        is ApiResult.ApiSuccess -> {
          val suggestedFriends = result.value
          val allContacts = contactsAndPhones.mapToUiContacts()

          updateState {
            it.withLoadedContacts(
              allSuggestedFriends = suggestedFriends,
              allContacts = allContacts,
            )
          }
        }
      }
    }
  }

  fun onSearch(query: String) {
    // The query is stored before the job starts because the contact search below reads it back
    // from uiState.
    updateState { it.withSearchQuery(query) }

    // Only the latest query's search may publish results.
    searchJob?.cancel()
    searchJob = viewModelScope.launch(dispatchers.io) {
      // Contacts are searched through the repository with the stored query, but friends are
      // filtered locally with the query parameter.
      val contacts = contactsRepository.searchContacts(uiState.searchQuery)
      val filteredContacts = contacts.mapToUiContacts()
      // Case-insensitive substring match, e.g. query "an" keeps fullName "Anna" or username
      // "dan_1", and a null username never matches.
      val filteredFriends = uiState.allSuggestedFriends.filter { profile ->
        profile.fullName.contains(query, ignoreCase = true) ||
          (profile.username?.contains(query, ignoreCase = true) ?: false)
      }
      // Results are published on the main dispatcher.
      withContext(dispatchers.main) {
        updateState {
          it.withSearchResults(
            suggestedContacts = filteredFriends,
            filteredContacts = filteredContacts,
          )
        }
      }
    }
  }

  fun onAddFriend(userProfile: UserProfile) {
    val userId = userProfile.id
    // Optimistic update: the profile shows REQUESTED at once, success only records analytics, and
    // failure sets it back to NONE.
    updateRelationshipState(userId, RelationshipState.REQUESTED)
    viewModelScope.launch {
      when (val response = friendsRepository.addFriend(userId)) {
        is ApiResult.ApiSuccess -> {
          tracker.get().trackEventWithValues(
            "Sent Friend Request",
            "screen_name" to "invite_and_add_friends",
          )
        }
        is ApiResult.ApiFailure -> {
          updateRelationshipState(userId, RelationshipState.NONE)
        }
      }
    }
  }

  fun onRequestedClick(userProfile: UserProfile) {
    val userId = userProfile.id
    // Mirror of onAddFriend: shows NONE at once and restores REQUESTED if the delete call fails.
    updateRelationshipState(userId, RelationshipState.NONE)
    viewModelScope.launch {
      when (val response = friendsRepository.deleteRelationship(userId)) {
        is ApiResult.ApiSuccess -> {
          tracker.get().trackEventWithValues(
            "Cancelled Friend Request",
            "screen_name" to "invite_and_add_friends",
          )
        }
        is ApiResult.ApiFailure -> {
          updateRelationshipState(userId, RelationshipState.REQUESTED)
        }
      }
    }
  }

  fun onContactInvited(contact: UiContact) {
    tracker.get().trackEventWithValues(
      "Tapped Invite",
      "screen_name" to "invite_and_add_friends",
      "location" to "invite_friend",
    )

    // Exactly one number invites directly, while zero or several numbers store the contact so a
    // number can be chosen.
    if (contact.phones.size == 1) {
      onPhoneNumberSelected(contact.phones.first(), contact)
    } else {
      updateState { it.withSelectedContact(contact) }
    }
  }

  fun onShowPermissionRationaleDialog() {
    updateState { it.withAcknowledged() }
  }

  fun onPhoneNumberSelected(phoneNumber: String, contact: UiContact) {
    // Set addition, so inviting the same contact twice leaves the set unchanged.
    val newInvitedIds = uiState.invitedContactIds + contact.id
    updateState { it.withInviteSelection(phoneNumber, newInvitedIds) }
  }

  fun onSharedToPhoneNumber() {
    updateState { it.withTransientCleared() }
  }

  fun onDismissDialog() {
    updateState { it.clearSelectedContact() }
  }

  fun onContactsPermissionGranted() {
    // After the permission grant, both the full contact list and the list for the current query
    // are reloaded, while the suggestions stay as they are.
    viewModelScope.launch(dispatchers.io) {
      val phoneNumbers = contactsRepository.getContactsWithPhones()
      val contactsResult = phoneNumbers.mapToUiContacts()

      val searchedContacts = contactsRepository.searchContacts(uiState.searchQuery)
      val filteredContacts = searchedContacts.mapToUiContacts()

      withContext(dispatchers.main) {
        updateState {
          it.withContactLists(
            allContacts = contactsResult,
            filteredContacts = filteredContacts,
          )
        }
      }
    }
  }

  private fun updateState(update: (SuggestedFriendsAndContactsScreenState) -> SuggestedFriendsAndContactsScreenState) {
    // The lock keeps the read of uiState and the write of the new state from interleaving with
    // another caller, since some updates come from io-dispatched coroutines.
    synchronized(this) {
      val newState = update(uiState)
      uiState = newState
    }
  }

  /**
   * Changes the matching profile in both the full suggestion list and the visible filtered list,
   * so the next search still sees the new relationship, and leaves both lists unchanged when no id
   * matches.
   */
  private fun updateRelationshipState(userId: Int, newState: RelationshipState) {
    val updatedAllSuggestions = uiState.allSuggestedFriends.map { profile ->
      if (profile.id == userId) profile.copy(relationshipState = newState) else profile
    }
    val updatedSuggestions = uiState.suggestedContacts.map { profile ->
      if (profile.id == userId) profile.copy(relationshipState = newState) else profile
    }
    updateState {
      it.withContacts(
        allSuggestedFriends = updatedAllSuggestions,
        suggestedContacts = updatedSuggestions,
      )
    }
  }

  // region: State update functions
  private fun SuggestedFriendsAndContactsScreenState.withLoadingState() = copy(
    loadingState = LoadState.Loading,
  )

  private fun SuggestedFriendsAndContactsScreenState.withFailedToLoad() = copy(
    loadingState = LoadState.FailedToLoad,
  )

  /**
   * The visible lists start equal to the full lists, whatever searchQuery holds at the time.
   */
  private fun SuggestedFriendsAndContactsScreenState.withLoadedContacts(
    allSuggestedFriends: List<UserProfile>,
    allContacts: List<UiContact>,
  ) = copy(
    loadingState = LoadState.Loaded,
    allSuggestedFriends = allSuggestedFriends,
    allContacts = allContacts,
    suggestedContacts = allSuggestedFriends,
    filteredContacts = allContacts,
  )

  private fun SuggestedFriendsAndContactsScreenState.withSearchQuery(query: String) = copy(
    searchQuery = query,
  )

  private fun SuggestedFriendsAndContactsScreenState.withSelectedContact(contact: UiContact) = copy(
    contactToDisplayPhoneChoices = contact,
  )

  private fun SuggestedFriendsAndContactsScreenState.withAcknowledged() = copy(
    isPermissionRationaleDialogShown = true,
  )

  /**
   * Closes the number chooser and sets the number to share to in the same state change.
   */
  private fun SuggestedFriendsAndContactsScreenState.withInviteSelection(
    phoneNumber: String,
    invitedContactIds: Set<Long>,
  ) = copy(
    contactToDisplayPhoneChoices = null,
    phoneNumberToShareTo = phoneNumber,
    invitedContactIds = invitedContactIds,
  )

  private fun SuggestedFriendsAndContactsScreenState.withTransientCleared() = copy(
    phoneNumberToShareTo = null,
  )

  /**
   * Dismissal also resets the permission rationale flag along with the chooser.
   */
  private fun SuggestedFriendsAndContactsScreenState.clearSelectedContact() = copy(
    isPermissionRationaleDialogShown = false,
    contactToDisplayPhoneChoices = null,
  )

  private fun SuggestedFriendsAndContactsScreenState.withContactLists(
    allContacts: List<UiContact>,
    filteredContacts: List<UiContact>,
  ) = copy(
    allContacts = allContacts,
    filteredContacts = filteredContacts,
  )

  private fun SuggestedFriendsAndContactsScreenState.withContacts(
    allSuggestedFriends: List<UserProfile>,
    suggestedContacts: List<UserProfile>,
  ) = copy(
    allSuggestedFriends = allSuggestedFriends,
    suggestedContacts = suggestedContacts,
  )

  private fun SuggestedFriendsAndContactsScreenState.withSearchResults(
    suggestedContacts: List<UserProfile>,
    filteredContacts: List<UiContact>,
  ) = copy(
    suggestedContacts = suggestedContacts,
    filteredContacts = filteredContacts,
  )
  // endregion
}
