/*
 * Keeps one screen state for the me tab and turns UI events into navigation effects. At
 * construction it collects the user, friend-request-count and community-block flows, and folds
 * each emission into that single state through updateState. refresh loads the ME named page for
 * signed-up users and sets CONTENT or ERROR. refreshPeriodically drives scheduleRefresh every five
 * minutes. Navigation leaves through effects rather than state.
 */
package app.journal.ui

import adapters.postEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionStreak
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.runWithMinimumDuration
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.ThrottledRefresher
import app.hallow.android.utilities.UserPolicyStateHolder
import app.community.home.CommunityScreenStateHolder
import app.journal.ui.MeTabScreenState.LoadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pages.ExternalSectionsData
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes

class SectionsViewModel(
    private val userRepository: UserRepository,
    private val sectionRepository: ContentRepository,
    private val friendsRepository: FriendsRepository,
    private val refreshableDataManager: ThrottledRefresher,
    private val userPolicyChecker: UserPolicyStateHolder,
    private val externalSectionsDataProvider: CommunityScreenStateHolder,
) : androidx.lifecycle.ViewModel() {

    /**
     * Compose snapshot state, so UI that reads state recomposes after each setState.
     */
    private val uiState = mutableStateOf(MeTabScreenState())
    val state: MeTabScreenState
        get() = uiState.value

    val externalSectionsJob: ExternalSectionsData
        get() = externalSectionsDataProvider.state

    private val mutableEffects = MutableLiveData<ConsumableEvent<MeTabNavigation>>()
    val effects: LiveData<ConsumableEvent<MeTabNavigation>> get() = mutableEffects

    private fun setState(state: MeTabScreenState) {
        uiState.value = state
    }

    /**
     * The read-modify-write runs under this ViewModel's lock. Without it, the three collectors and
     * the refresh coroutine could overwrite each other's changes.
     */
    private fun updateState(update: MeTabScreenState.() -> MeTabScreenState) {
        synchronized(this) {
            setState(state.update())
        }
    }

    init {
        externalSectionsDataProvider.launchObservers(viewModelScope)

        viewModelScope.launch {
            userRepository.userState.collect { user ->
                updateState {
                    // A null user, or one who has not signed up, forces SIGN_UP. Otherwise the
                    // current load state is kept, so a user who just signed up stays in SIGN_UP
                    // until refresh sets CONTENT or ERROR.
                    copy(
                        user = user,
                        state = if (user != null && user.hasSignedUp) state else LoadState.SIGN_UP,
                    )
                }
            }
        }
        viewModelScope.launch {
            friendsRepository.friendRequestCount.collect { friendRequestCount ->
                updateState { copy(friendRequestCount = friendRequestCount) }
            }
        }

        viewModelScope.launch {
            // The friends button is visible exactly when the user is not blocked from community.
            userPolicyChecker.blockedFromCommunity.collect { isBlockedFromCommunity ->
                updateState { copy(isFriendsButtonVisible = !isBlockedFromCommunity) }
            }
        }
    }

    private fun scheduleRefresh() {
        // The throttler gets a five-minute limit, and the block that loads pending request counts
        // is the work it may run.
        refreshableDataManager.refreshIfStale(
            maxDuration = 5L,
            timeUnit = TimeUnit.MINUTES,
        ) {
            viewModelScope.launch {
                friendsRepository.loadPendingRequestsCount()
            }
        }
    }

    fun refresh(isRefreshing: Boolean = false) {
        // The flag is set only for a signed-up user. For anyone else no load is launched, so
        // nothing would ever clear it.
        updateState { copy(isRefreshing = isRefreshing && user?.hasSignedUp == true) }
        state.user?.let { user ->
            if (user.hasSignedUp) {
                viewModelScope.launch {
                    // The fetch is wrapped in runWithMinimumDuration(750), and its Result picks
                    // the branch below.
                    val sections = runWithMinimumDuration(750) {
                        sectionRepository.getPageForNamedSuspend(NamedPage.ME)
                    }

                    when (sections) {
                        is Result.Success -> {
                            sections.value.let { page ->
                                updateState {
                                    // page.copy builds a new page object holding the same sections
                                    // list.
                                    copy(
                                        state = LoadState.CONTENT,
                                        page = page.copy(sections = page.sections),
                                    )
                                }
                            }
                        }

                        is Result.Failure -> {
                            updateState { copy(state = LoadState.ERROR) }
                        }
                    }
                    // This runs after both success and failure, so the refreshing flag is always
                    // cleared once a load finishes.
                    updateState { copy(isRefreshing = false) }
                }
            }
        }
    }

    fun onScreenShown() {
        // scrollToTop stays true until the UI sends OnScrolledToTop.
        updateState { copy(scrollToTop = true) }
    }

    // Runs until the calling coroutine is cancelled.
    suspend fun refreshPeriodically() {
        // Each pass asks for a throttled refresh and then waits five minutes. Cancellation takes
        // effect at delay.
        while (true) {
            scheduleRefresh()
            delay(5.minutes)
        }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnShowDetails -> {
                // Streak items open the activity screen, and every other item opens its own
                // details.
                when (event.sectionItem) {
                    is SectionStreak -> mutableEffects.postEvent(MeTabNavigation.ToActivity)
                    else -> mutableEffects.postEvent(MeTabNavigation.ToSectionItemDetails(event.sectionItem))
                }
            }
            UiEvent.OnRefresh -> refresh(true)
            UiEvent.OnGoToDownloads -> mutableEffects.postEvent(MeTabNavigation.ToDownloads)
            UiEvent.OnTryHallow -> mutableEffects.postEvent(MeTabNavigation.ToSubscription)
            UiEvent.OnSignUpOrLogIn -> mutableEffects.postEvent(MeTabNavigation.ToAuthFlow)
            UiEvent.OnViewSettings -> mutableEffects.postEvent(MeTabNavigation.ToSettings)
            UiEvent.OnEditProfile -> mutableEffects.postEvent(MeTabNavigation.ToEditProfile)
            is UiEvent.OnScrolledToTop -> updateState { copy(scrollToTop = false) }
            UiEvent.OnFriendsClick -> {
                // Friends opens only when hasCompletedZalnoLio returns true. Otherwise the
                // community account creation dialog is requested.
                if (userRepository.hasCompletedZalnoLio()) {
                    mutableEffects.postEvent(MeTabNavigation.ToFriends)
                } else {
                    mutableEffects.postEvent(MeTabNavigation.ShowCommunityAccountCreationDialog)
                }
            }
        }
    }
}
