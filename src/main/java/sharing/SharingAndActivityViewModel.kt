/*
 * Drives the sharing and activity screen. Its state sits in a Compose observable, and this class
 * changes it only through copy helpers applied under a lock. loadSharingData fetches communities
 * and friends in parallel, reads settings and builds three selector lists. Show methods open a
 * sheet, set methods store that sheet's edited list and close it, and save methods push one item's
 * choice to the community repository or to the settings objects that the load step reads.
 */
package sharing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.generateFriendsUrls
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.getOrNull
import community.selector.CommunitySelectorItem
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SharingAndActivityViewModel(
    private val communityRepository: CommunityRepository,
    private val friendsRepository: FriendsRepository,
    private val userRepository: UserRepository,
    private val settingsApiRepository: SettingsStore,
) : ViewModel() {

    /**
     * Compose observable state; within this class every change goes through updateState.
     */
    var state by mutableStateOf(SharingAndActivityScreenState())

    /**
     * Reads, transforms and writes the state while holding this view model's lock, so two updates
     * cannot interleave between the read and the write.
     */
    private fun updateState(update: (SharingAndActivityScreenState) -> SharingAndActivityScreenState) =
        synchronized(this) { state = update(state) }

    /**
     * Only hides the three selector sheets; the three community lists keep their contents.
     */
    private fun withCommunityListsCleared(state: SharingAndActivityScreenState): SharingAndActivityScreenState {
        return state.copy(
            isShowingPrayerCompletionsSelectorSheet = false,
            isShowingReflectionsSelectorSheet = false,
            isShowingTriviaSelectorSheet = false
        )
    }

    fun clearCommunities() {
        updateState(::withCommunityListsCleared)
    }

    fun loadSharingData() {
        // Runs only while isLoading is true. A successful load sets it false, so later calls do
        // nothing, while a failed load leaves it true and can be retried.
        if (state.isLoading) {
            viewModelScope.launch {
                // load communities
                val communitiesDeferred = async { communityRepository.getMyCommunities() }

                // load friends
                val friendsDeferred = async { friendsRepository.loadActiveRelationships() }
                // Both requests started before this await, so they run in parallel. If either
                // result or the page's results is null, the coroutine returns and leaves the state
                // unchanged.
                val communitiesResult = communitiesDeferred.await()
                val communitiesPage = communitiesResult.getOrNull() ?: return@launch
                val communities = communitiesPage.results ?: return@launch

                val friendsResult = friendsDeferred.await()
                val friends = friendsResult.getOrNull() ?: return@launch

                val prayerCompletionCommunities = mutableListOf<CommunitySelectorItem>()
                val reflectionCommunities = mutableListOf<CommunitySelectorItem>()
                val triviaCommunities = mutableListOf<CommunitySelectorItem>()

                // Read once before the loop and used only for the trivia item's default.
                val globalSettings = settingsApiRepository.getGlobalSettings()

                // add communities to lists
                communities
                    .filter { it.status == Community.Status.LAUNCHED }
                    .forEach { community ->
                        val communitySettings = community.settings
                        // Every launched community gets an entry. It starts selected only when its
                        // settings exist and sharingPrayerCompletions is true, so null settings
                        // mean unselected.
                        prayerCompletionCommunities.add(
                            CommunitySelectorItem.Community(
                                community,
                                communitySettings?.sharingPrayerCompletions == true
                            )
                        )
                        val jaltaLia =
                            settingsApiRepository.getJaltaLia(community.id)
                        // Reflections default to selected unless the flag is explicitly false:
                        // null or true selects, false does not.
                        reflectionCommunities.add(
                            CommunitySelectorItem.Community(
                                community,
                                jaltaLia.shareReflectionsByDefault != false
                            )
                        )
                    }

                //create friend urls
                val friendUrls = friends.generateFriendsUrls()
                // Trivia gets exactly one Friends item with the friend URLs and count, even for
                // zero friends. It is selected unless shareTriviaScoresWithFriends is false.
                triviaCommunities.add(
                    CommunitySelectorItem.Friends(
                        friendUrls,
                        friends.size,
                        globalSettings.shareTriviaScoresWithFriends != false
                    )
                )

                // Applied to the latest state inside the lock, so sheet flags changed during
                // loading are kept.
                updateState {
                    withSharingData(
                        prayerCompletionCommunities,
                        reflectionCommunities,
                        triviaCommunities,
                        it
                    )
                }
            }
        }
    }

    /**
     * Clearing isLoading here is what stops later loadSharingData calls from fetching again.
     */
    private fun withSharingData(
        prayerCompletionCommunities: MutableList<CommunitySelectorItem>,
        reflectionCommunities: MutableList<CommunitySelectorItem>,
        triviaCommunities: List<CommunitySelectorItem>,
        state: SharingAndActivityScreenState
    ): SharingAndActivityScreenState {
        return state.copy(
            isLoading = false,
            sharingPrayerCompletionsCommunities = prayerCompletionCommunities,
            sharingReflectionsCommunities = reflectionCommunities,
            sharingTriviaCommunities = triviaCommunities
        )
    }


    /**
     * Stores the edited list and closes its sheet in a single copy; the reflections and trivia
     * helpers follow the same pattern.
     */
    private fun withPrayerCompletionsCommunities(
        communities: List<CommunitySelectorItem>,
        state: SharingAndActivityScreenState
    ) = state.copy(
        isShowingPrayerCompletionsSelectorSheet = false,
        sharingPrayerCompletionsCommunities = communities
    )

    fun setPrayerCompletionsCommunities(communities: List<CommunitySelectorItem>) {
        updateState { withPrayerCompletionsCommunities(communities, it) }
    }

    /**
     * Sends the item's key and selection to updateCompletionSharing. For the Friends item it then
     * reloads the current user with fetchMe once that call returns.
     */
    fun saveCommunity(community: CommunitySelectorItem) {
        viewModelScope.launch {
            communityRepository
                .updateCompletionSharing(
                    community.key,
                    community.isSelected
                )

            if (community is CommunitySelectorItem.Friends) {
                userRepository.fetchMe()
            }
        }
    }

    private fun withReflectionsCommunities(
        communities: List<CommunitySelectorItem>,
        state: SharingAndActivityScreenState
    ) = state.copy(
        isShowingReflectionsSelectorSheet = false,
        sharingReflectionsCommunities = communities
    )

    fun setReflectionsCommunities(communities: List<CommunitySelectorItem>) {
        updateState { withReflectionsCommunities(communities, it) }
    }

    /**
     * Only Community items are handled; any other item is ignored. The flag is set on the object
     * that getJaltaLia returns for that id, the same source loadSharingData reads to preselect
     * reflections.
     */
    fun saveReflectionsSharingPreference(community: CommunitySelectorItem) {
        if (community is CommunitySelectorItem.Community) {
            val jaltaLia = settingsApiRepository.getJaltaLia(community.community.id)

            jaltaLia.shareReflectionsByDefault = community.isSelected
        }
    }

    /**
     * Show methods only raise a sheet flag; the matching set method or clearCommunities lowers it.
     */
    fun showPrayerCompletionsSelector() {
        updateState { withPrayerCompletionsSelectorShown(it) }
    }

    private fun withPrayerCompletionsSelectorShown(
        state: SharingAndActivityScreenState
    ) = state.copy(
        isShowingPrayerCompletionsSelectorSheet = true
    )

    fun showReflectionsSelector() {
        updateState { withReflectionsSelectorShown(it) }
    }

    private fun withReflectionsSelectorShown(
        state: SharingAndActivityScreenState
    ) = state.copy(
        isShowingReflectionsSelectorSheet = true
    )

    fun showTriviaSelector() {
        updateState { withTriviaSelectorShown(it) }
    }

    private fun withTriviaSelectorShown(
        state: SharingAndActivityScreenState
    ) = state.copy(
        isShowingTriviaSelectorSheet = true
    )

    private fun withTriviaCommunities(
        communities: List<CommunitySelectorItem>,
        state: SharingAndActivityScreenState
    ) = state.copy(
        isShowingTriviaSelectorSheet = false,
        sharingTriviaCommunities = communities
    )

    fun setTriviaCommunities(communities: List<CommunitySelectorItem>) {
        updateState { withTriviaCommunities(communities, it) }
    }

    /**
     * Only the Friends item is handled. Its selection is written to the global settings object
     * that loadSharingData reads for the trivia default.
     */
    fun saveTriviaSharingPreference(community: CommunitySelectorItem) {
        if (community is CommunitySelectorItem.Friends) {
            val globalSettings = settingsApiRepository.getGlobalSettings()

            globalSettings.shareTriviaScoresWithFriends = community.isSelected
        }
    }
}
