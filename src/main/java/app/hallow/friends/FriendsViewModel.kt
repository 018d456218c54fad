/*
 * Holds the selected friends tab as Compose state, which the UI can read but only selectTab can
 * set. Marking requests viewed reloads the requests view model and stores the current time in
 * global settings.
 */
package app.hallow.friends

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import friendrequests.FriendRequestsViewModel
import java.time.ZoneId
import java.time.ZonedDateTime

class FriendsViewModel(
    val friendRequestsViewModel: FriendRequestsViewModel,
    private val userRepository: UserRepository,
    private val settingsApiRepository: SettingsStore,
) : ViewModel() {

    /**
     * Starts on LIST, and changes trigger recomposition of readers.
     */
    var tab by mutableStateOf(FriendsTab.LIST)
        private set

    fun markRequestsViewed() {
        friendRequestsViewModel.loadFriends()
        // The timestamp is taken in UTC whatever the device time zone is.
        val now = ZonedDateTime.now(ZoneId.of("UTC"))
        settingsApiRepository.globalSettings.friendRequestsViewedAt = now
    }

    fun selectTab(tab: FriendsTab) {
        this.tab = tab
    }
}
