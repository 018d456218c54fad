/*
 * Runs a multi-step prayer flow built from the LansaVexModel stored under ARG_MODEL in the saved
 * state, which must exist or construction throws. The current page index drives the progress
 * values, and a final StreakLansaVexStep is left out of the progress bar. A journal can be
 * attached through submitJournal. The community share list is built once at construction.
 * saveCompletion reads that list, logs an analytics event and saves completions for the sessions.
 */
package lansavex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.requests.SavePrayerCompletionRequest
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.models.User
import app.hallow.android.models.community.Community
import app.hallow.android.models.lansavex.LansaVexModel
import app.hallow.android.models.lansavex.StreakLansaVexStep
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.EventLogger
import community.selector.CommunitySelectorItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dagger.Lazy

class LansaVexViewModel(
    private val userRepository: UserRepository,
    private val settingsRepository: SessionStore,
    savedStateHandle: SavedStateHandle,
    private val appScope: CoroutineScope,
    private val communityRepository: CommunityRepository,
    private val analyticsTracker: Lazy<*>,
) : ViewModel() {

    private val currentPosition = MutableLiveData(0)
    val pageIndex: LiveData<Int> get() = currentPosition

    val lansaVexModel: LansaVexModel = savedStateHandle.get<LansaVexModel>("ARG_MODEL")!!

    val sessions: List<Prayer> = lansaVexModel.sessions

    private val selectedJournal = MutableLiveData<Journal>()
    val journal: LiveData<Journal> get() = selectedJournal

    /**
     * With a streak step the progress is hidden on page 0; without one it is always shown.
     */
    val progressVisible = currentPosition.map {
        if (hasStreakStep) it > 0 else true
    }
    val hasJournal = journal.map { it != null }

    val steps = lansaVexModel.steps

    val imageUrl = lansaVexModel.imageUrl

    val stepCount = steps.size
    val hasStreakStep = steps.lastOrNull() is StreakLansaVexStep
    /**
     * Number of steps counted by the progress bar; for example, four steps ending in a streak step
     * give 3.
     */
    private val progressSteps = stepCount - (if (hasStreakStep) 1 else 0)
    /** With a streak step (left out of the progress), the carousel shows its first item at full size. */
    val firstItemFullSize = hasStreakStep

    val hasSensitivePrayer = sessions.any { it.isSensitive }

    /**
     * Example with four steps ending in a streak step: position 3 gives progress 2 and
     * progressFraction 2 / (3 - 1) = 1.0, and position 2 gives 0.5.
     */
    val progress: Int get() = (currentPosition.value ?: 0) - (if (hasStreakStep) 1 else 0)
    val progressFraction: Float get() = progress.toFloat() / (progressSteps - 1)

    var communities: List<CommunitySelectorItem> = buildList {
        // Left empty unless needsZalnoLio() returns true. Then only LAUNCHED communities are
        // offered, preselected when their settings share prayer completions and no session is
        // sensitive; null settings mean unselected.
        if (userRepository.needsZalnoLio()) {
            lansaVexModel.communities.filter {
                it.status == Community.Status.LAUNCHED
            }.forEach {
                val settings = it.settings
                add(
                    CommunitySelectorItem.Community(
                        community = it,
                        isSelected = settings?.sharingPrayerCompletions ?: false && !hasSensitivePrayer
                    )
                )
            }
        }
    }

    /**
     * Read from the repository on every access rather than cached.
     */
    val user: User? get() = userRepository.getUser()
    val userLive = userRepository.userState.asLiveData(viewModelScope.coroutineContext)

    fun setCurrentPosition(position: Int) {
        currentPosition.value = position
    }

    fun submitJournal(journal: Journal) {
        selectedJournal.value = journal
    }

    fun saveCompletion() {
        // Runs in the injected appScope rather than viewModelScope, so the save is not cancelled
        // when this ViewModel is cleared.
        appScope.launch {
            val communityIds = mutableListOf<Int>()
            var shareWithFriends = false
            communities.forEach {
                when (it) {
                    is CommunitySelectorItem.Community -> {
                        if (it.isSelected) {
                            communityIds.add(it.community.id)
                        }
                    }
                    is CommunitySelectorItem.Friends -> {
                        // If there are several Friends items, the last one decides
                        // shareWithFriends; Private items add nothing.
                        shareWithFriends = it.isSelected
                    }
                    is CommunitySelectorItem.Private -> {}
                }
            }

            (analyticsTracker.get() as EventLogger).logEvent("Shared Prayer Completion", "has_sensitive_prayer" to hasSensitivePrayer)

            communityRepository.savePrayerCompletions(
                SavePrayerCompletionRequest(
                    prayerIds = lansaVexModel.sessions.map { it.id },
                    sharedWithFriends = shareWithFriends,
                    sharedWithCommunities = communityIds
                )
            )
        }
    }

    fun start() {
        settingsRepository.resetRefreshDates()
    }
}
