/*
 * Backs a prayer reflection input screen, exposing the entry text, the community selector list,
 * the selected count and the last load error as LiveData. The prayer id and journal are read from
 * saved state, and construction throws if either is missing. Communities come either from saved
 * state or from a network fetch, and both paths feed prepareCommunities. The UI then calls
 * updateCommunities as the user toggles items, and saveReflection to sync the journal, log
 * analytics and post the response to the chosen communities.
 */
package lansavex

import app.hallow.android.utilities.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.Journal
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.JournalRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import community.selector.CommunitySelectorItem
import kotlinx.coroutines.launch

/**
 * The analytics tracker is a dagger.Lazy and is only resolved through get() when a reflection is
 * saved.
 */
class PrayerReflectionViewModel(
    private val prayerRepository: PrayerRepository,
    private val journalRepository: JournalRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: dagger.Lazy<AnalyticsTracker>,
    private val communityRepository: CommunityRepository,
    private val settingsApiRepository: SettingsStore,
    savedState: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so both keys are
     * required.
     */
    private val prayerId: Int = checkNotNull(savedState["prayer_id_arg"])
    private val journal: Journal = checkNotNull(savedState["journal_arg"])

    /**
     * Seeded from the stored journal, and written directly by the UI as the user types.
     */
    val entryLiveData = MutableLiveData<String?>(journal.entry)

    private val selectedCountLiveData = MutableLiveData(0)
    /**
     * Returns the mutable object itself, so callers outside the class can also change the count.
     */
    val selectedCount: MutableLiveData<Int> get() = selectedCountLiveData

    private val mutableCommunities = MutableLiveData<List<CommunitySelectorItem>>(listOf())
    val communitiesLiveData: LiveData<List<CommunitySelectorItem>> get() = mutableCommunities

    private val mutableError = MutableLiveData<Throwable?>(null)
    val errorLiveData: LiveData<Throwable?> get() = mutableError

    /**
     * False for null, empty or whitespace-only text such as "  ".
     */
    val hasEntry: LiveData<Boolean> = entryLiveData.map { it.isNonBlank() }

    init {
        // A saved list, even an empty one, skips the network fetch entirely.
        val communities = savedState.get<List<Community>>("communities_arg")
        if (communities == null) {
            loadPrayer()
        } else {
            prepareCommunities(communities)
        }
    }

    /**
     * Replaces both the list and the count, so any earlier user selection is lost.
     */
    private fun prepareCommunities(communities: List<Community>) {
        val communitiesToShow = mutableListOf<CommunitySelectorItem>()

        // Launched communities are listed only when needsZalnoLio() returns true;
        // otherwise the list is empty and the count is 0.
        if (userRepository.needsZalnoLio()) {
            val selectorItems = communities
                .filter { it.status == Community.Status.LAUNCHED }
                .map { community ->
                    val settings = settingsApiRepository.getJaltaLia(community.id)
                    // Only an explicit false deselects, so null or true both start selected.
                    val isSelected = settings.shareReflectionsByDefault != false
                    CommunitySelectorItem.Community(community, isSelected)
                }
            communitiesToShow.addAll(selectorItems)
        }

        val finalList = communitiesToShow.toList()
        mutableCommunities.value = finalList
        // For example, three launched communities, one with shareReflectionsByDefault false, give
        // a count of 2.
        val initialCount = finalList.count { it.isSelected }
        selectedCountLiveData.value = initialCount
    }

    fun loadPrayer() {
        viewModelScope.launch {
            val result = communityRepository.getMyCommunities()

            // Results that are neither Success nor Failure leave every LiveData unchanged.
            if (result is ApiResult.Success) {
                prepareCommunities(result.value.results)
            }

            if (result is ApiResult.Failure) {
                mutableError.value = result.exception
            }
        }
    }

    /**
     * The count is recomputed from the full list each time, not tracked incrementally.
     */
    fun updateCommunities(communities: List<CommunitySelectorItem>) {
        mutableCommunities.value = communities
        val selectedItemCount = communities.count { it.isSelected }
        selectedCountLiveData.value = selectedItemCount
    }

    fun saveReflection(prompt: String) {
        // A null entry aborts with nothing saved, while blank but non-null text is still saved.
        val reflection = entryLiveData.value ?: return

        val updatedJournal = journal.copy(
            title = prompt,
            entry = reflection
        )
        // The journal is synced before the community check, so it is saved even when the list is
        // null.
        journalRepository.syncJournal(updatedJournal.toJson())

        // Returning here skips both analytics events and any sharing.
        val communities = communitiesLiveData.value ?: return

        // The type check in the filter guarantees the cast below succeeds.
        val sharedCommunityIds = communities
            .filter { it.isSelected && it is CommunitySelectorItem.Community }
            .map { (it as CommunitySelectorItem.Community).community.id }

        // Any selected community marks the post "not_friends"; otherwise it is "private".
        val community = if (sharedCommunityIds.isNotEmpty()) "not_friends" else "private"
        analyticsTracker.get().logEvent(
            "Created Journal",
            "screen_name" to "prayer_reflection_input",
        )
        analyticsTracker.get().logEvent("Tapped Post Prompt Response",
            "screen_name" to "prayer_reflection_input",
            "community" to community,
            "community_id" to sharedCommunityIds
        )

        // The prompt response is sent only with at least one selected community, and it runs after
        // analytics are logged.
        if (sharedCommunityIds.isNotEmpty()) {
            viewModelScope.launch {
                prayerRepository.sendPromptResponse(
                    prayerId,
                    sharedCommunityIds,
                    reflection
                      )
            }
        }
    }

    private fun String?.isNonBlank() = !isNullOrBlank()
}
