/*
 * Keeps the hybrid landing's state as StateFlows that HybridLanding collects, loading the user's
 * communities from CommunityRepository. refresh sets the failure flag on every completed load but
 * replaces the list only on success, so a failed reload keeps the last list shown. The guest flag
 * and the reloads on user change work only while a caller collects observeUpdates. Navigation
 * requests leave through a LiveData.
 */
package app.hallow.android.scenes.community.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.Result
import community.filter.CommunityFilterOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The hybrid landing: the user's communities, one of them open. */
class CommunityHybridLandingViewModel(
    private val communityRepository: CommunityRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * null means not loaded yet; isLoaded and the non-forced refresh rely on this.
     */
    private val _communities = MutableStateFlow<List<Community>?>(null)
    val communities: StateFlow<List<Community>?> = _communities
    private val _openCommunityId = MutableStateFlow<Int?>(null)
    val openCommunityId: StateFlow<Int?> = _openCommunityId

    private val _exploring = MutableStateFlow(false)
    val exploring: StateFlow<Boolean> = _exploring
    private val _isGuest = MutableStateFlow(false)
    val isGuest: StateFlow<Boolean> = _isGuest
    private val _isFailed = MutableStateFlow(false)
    val isFailed: StateFlow<Boolean> = _isFailed

    private val _navigation = MutableLiveData<LandingNavigation>()
    val navigation: LiveData<LandingNavigation> = _navigation

    fun isLoaded() = _communities.value != null

    /** A forced refresh reloads even when the communities are already there. */
    fun refresh(force: Boolean) {
        if (!force && isLoaded()) return
        viewModelScope.launch {
            val result = communityRepository.getMyCommunities()
            // For example, a failure after an earlier success sets isFailed to true and leaves
            // _communities as it was.
            _isFailed.value = result !is Result.Success
            if (result is Result.Success) _communities.value = result.value.results
        }
    }

    /** Reloads whenever the signed-in user changes; a user who has not signed up is a guest. */
    suspend fun observeUpdates() {
        // A null user counts as a guest. Every emission, the first one included, forces a reload.
        userRepository.userState.collect { _isGuest.value = it?.hasSignedUp != true; refresh(force = true) }
    }

    fun openCommunity(communityId: Int) {
        _openCommunityId.value = communityId
        // Opening a community always ends exploring.
        _exploring.value = false
    }

    /** A filter chosen: a church opens it, explore shows the user's communities. */
    fun select(option: CommunityFilterOption) {
        // Any non-church option sets exploring and leaves openCommunityId untouched, so the
        // earlier church returns once exploring is cleared.
        if (option is CommunityFilterOption.Church) openCommunity(option.community.id) else _exploring.value = true
    }

    fun onCommunityJoined(communityId: Int) {
        openCommunity(communityId)
        // The id is set before the reload. Until the new list contains it, selectedFilter falls
        // back to the first church.
        refresh(force = true)
    }

    fun onIntentionAdded() = refresh(force = true)

    fun navigate(navigation: LandingNavigation) {
        _navigation.value = navigation
    }
}
