package app.hallow.android.scenes.community.landing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import community.filter.CommunityFilterOption
import app.hallow.android.models.CommunityPlaylistContent
import app.hallow.android.models.User
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.utilities.Result
import kotlinx.coroutines.launch
import playback.PlayableContent
import screens.CommunityTabScreen

/** Which screen the tab shows. */
data class CommunityLandingScreenState(val screen: CommunityTabScreen = CommunityTabScreen.COMMUNITY_LANDING)

/** The user's communities, the one selected, and the posts liked since the last load. */
data class CommunityFeedState(
    val communities: List<Community> = emptyList(),
    val selectedCommunityId: Int? = null,
    val likedPostIds: Map<Int, Boolean> = emptyMap(),
    val isLoaded: Boolean = false,
    val isFailed: Boolean = false,
    val isExploring: Boolean = false
) {
    /** The filter shown as chosen: the church selected, else the first church; explore when chosen or with no church. */
    val selected: CommunityFilterOption
        get() = selectedFilter(communities, selectedCommunityId, isExploring)
}

/** The filter chosen: explore when chosen or with no church, else the church of [selectedId] or the first church. */
fun selectedFilter(communities: List<Community>, selectedId: Int?, exploring: Boolean): CommunityFilterOption =
    if (exploring) CommunityFilterOption.Explore
    else (communities.firstOrNull { it.id == selectedId } ?: communities.firstOrNull())
        ?.let { CommunityFilterOption.Church(it) } ?: CommunityFilterOption.Explore

/** The community tab's landing: the signed-in user's communities, loaded from CommunityRepository. */
class CommunityLandingViewModel(
    private val communityRepository: CommunityRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    var screenState by mutableStateOf(CommunityLandingScreenState())
        private set
    var feedState by mutableStateOf(CommunityFeedState())
        private set

    private val _navigation = MutableLiveData<LandingNavigation>()
    val navigation: LiveData<LandingNavigation> = _navigation
    val shareStickerEvent = MutableLiveData<StickerSource>()
    val playlistContentEvent = MutableLiveData<CommunityPlaylistContent>()
    val playContentEvent = MutableLiveData<Pair<PlayableContent, String>>()

    val currentUser: User? get() = userRepository.getUser()

    fun isLoaded() = feedState.isLoaded

    fun onAction(action: CommunityTabAction) {
        when (action) {
            CommunityTabAction.Refresh, CommunityTabAction.IntentionAdded -> refresh()
            is CommunityTabAction.Select -> feedState = feedState.copy(
                selectedCommunityId = (action.option as? CommunityFilterOption.Church)?.community?.id,
                isExploring = action.option is CommunityFilterOption.Explore
            )
            is CommunityTabAction.Navigate -> navigate(action.to)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            feedState = when (val result = communityRepository.getMyCommunities()) {
                is Result.Success -> feedState.copy(communities = result.value.results, likedPostIds = emptyMap(), isLoaded = true, isFailed = false)
                else -> feedState.copy(isFailed = true)
            }
        }
    }

    /** Shows the landing while a signed-up user is signed in and the login prompt otherwise (a guest). */
    suspend fun observeUpdates() {
        userRepository.userState.collect { user ->
            screenState = screenState.copy(
                screen = if (user?.hasSignedUp != true) CommunityTabScreen.LOGIN else CommunityTabScreen.COMMUNITY_LANDING
            )
        }
    }

    fun switchToCommunity(communityId: Int) {
        feedState = feedState.copy(selectedCommunityId = communityId, isExploring = false)
    }

    fun onCommunityJoined(communityId: Int) {
        switchToCommunity(communityId)
        refresh()
    }

    fun updatePostLiked(postId: Int, isLiked: Boolean) {
        feedState = feedState.copy(likedPostIds = feedState.likedPostIds + (postId to isLiked))
    }

    /** Selects the community and hands it to onLoaded once its details arrive. */
    fun loadCommunity(
        communityId: Int,
        communityChallengeId: Long?,
        communityDailyId: Long?,
        onLoaded: (Community, String?, StickerSource?) -> Unit
    ) {
        switchToCommunity(communityId)
        viewModelScope.launch {
            val result = communityRepository.getCommunityDetails(communityId)
            if (result is Result.Success) onLoaded(result.value.community, null, null)
        }
    }

    fun navigate(navigation: LandingNavigation) {
        _navigation.value = navigation
    }
}
