/*
 * Loads the prayers for a challenge day picker and holds which one is selected as Compose state.
 * load() reads navigation args and picks a source. A positive collectionId fetches that
 * collection's prayers; otherwise the community challenge's available playlist content is fetched
 * in viewModelScope. Both paths sort by order, mark the prayer matching prayerId as selected, and
 * write the list and its selected index through updateState, which serialises each
 * read-modify-write of uiState. selectPrayer then moves the selection without requesting a scroll.
 */
package app.hallow.challenge

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.hallow.android.models.Prayer
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.SavedStateBundleProvider
import kotlinx.coroutines.launch

class PrayerSelectionViewModel(
    private val contentRepository: CollectionRepository,
    private val communityRepository: CommunityRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Args are parsed lazily on first access, from a bundle provided over savedStateHandle.
     */
    private val args by NavArgsLazy(
        ChallengeDaySelectionFragmentArgs::class,
        SavedStateBundleProvider(
            savedStateHandle
        )
    )
    /**
     * Starts as loading; only the two load paths clear isLoading, and selectPrayer leaves it as it
     * is.
     */
    var uiState: ChallengeDaySelectionScreenState by mutableStateOf(
        ChallengeDaySelectionScreenState(
            isLoading = true,
        )
    )
        private set

    fun load() {
        // Example: collectionId 12 loads collection 12, while 0 or any negative value switches to
        // communityChallengeId.
        if (args.collectionId > 0) {
            loadCollectionPrayers(
                args.prayerId,
                args.collectionId
            )
        } else {
            loadPlaylistContent(
                args.prayerId,
                args.communityChallengeId
            )
        }
    }

    fun selectPrayer(prayer: Prayer) {
        updateState { state ->
            selectPrayerInState(prayer, state)
        }
    }

    /**
     * Marks each day whose prayer id equals the chosen one. selectedDay is the first such index,
     * or -1 when the prayer is not in the list. shouldScroll is set false here, unlike the load
     * paths, which set it true.
     */
    private fun selectPrayerInState(prayer: Prayer, state: ChallengeDaySelectionScreenState): ChallengeDaySelectionScreenState {
        val challengeDays = state.challengeDays.map { day ->
            day.copy(isSelected = day.prayer.id == prayer.id)
        }
        return state.copy(
            challengeDays = challengeDays,
            selectedDay = challengeDays.indexOfFirst { it.isSelected },
            shouldScroll = false,
        )
    }

    /**
     * Locking on this view model makes reading uiState and writing the result one step, so a
     * finishing load and a tap cannot overwrite each other's change.
     */
    private fun updateState(function: (ChallengeDaySelectionScreenState) -> ChallengeDaySelectionScreenState) {
        synchronized(this) {
            uiState = function(uiState)
        }
    }

    private fun loadCollectionPrayers(prayerId: Int, collectionId: Int) {
        // Unlike the playlist path, this launches no coroutine and applies no isAvailable filter;
        // the result is handled through the success callback.
        contentRepository.getCollection(collectionId).success { collection ->
            val prayers = collection.availablePrayers.sortedWith(PrayerOrderComparator())
            val challengeDays = prayers.map { prayer ->
                ChallengeDay(
                    prayer = prayer,
                    isSelected = prayer.id == prayerId,
                )
            }
            updateState { state -> markFirstSelectedIndex(challengeDays, state) }
        }
    }

    /**
     * Example: if the third sorted prayer matches prayerId, selectedDay becomes 2; with no match
     * it is -1.
     */
    private fun markFirstSelectedIndex(
        challengeDays: List<ChallengeDay>,
        state: ChallengeDaySelectionScreenState,
    ): ChallengeDaySelectionScreenState {
        return state.copy(
            isLoading = false,
            challengeDays = challengeDays,
            selectedDay = challengeDays.indexOfFirst { it.isSelected },
            shouldScroll = true,
        )
    }

    /**
     * Produces the same state as markFirstSelectedIndex and is used by the playlist path.
     */
    private fun filterPlaylistState(list: List<ChallengeDay>, state: ChallengeDaySelectionScreenState): ChallengeDaySelectionScreenState {
        return state.copy(
            isLoading = false,
            challengeDays = list,
            selectedDay = list.indexOfFirst { it.isSelected },
            shouldScroll = true,
        )
    }

    private fun loadPlaylistContent(prayerId: Int, challengeId: Long) {
        viewModelScope.launch {
            val response = communityRepository.getCommunityChallenge(challengeId)
            // Any non-success result returns silently, leaving uiState unchanged, so a first load
            // stays in loading.
            if (response !is ApiResult.ApiSuccess) return@launch
            val community = response.value
            // Unavailable entries are dropped before sorting. Each day wraps the entry's inner
            // content and is selected when that content's id equals prayerId.
            val challengeDays: List<ChallengeDay> = community.playlistContent
                .filter { content -> content.isAvailable }
                .sortedWith(PlaylistOrderComparator())
                .map { content ->
                    ChallengeDay(
                        content.content,
                        content.content.id == prayerId,
                    )
                }
            updateState { state ->
                filterPlaylistState(challengeDays, state)
            }
        }
    }
}
