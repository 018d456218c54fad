/*
 * Holds the state of a weekly trivia leaderboard screen and turns user actions into either state
 * changes or one-time events. Screen state lives in a Compose mutable state that is read through
 * currentState and changed only through updateState. Navigation-style outcomes are posted as
 * ConsumableEvent values on stateLiveData. loadLeaderboard fetches the friends leaderboard, ranks
 * the scores, inserts a share prompt, splits the list around the signed-in user's row and logs a
 * view event at most once, while the init block keeps the onboarding flag and menu-button
 * visibility in step with the user flow.
 */
package app.hallow.android.scenes.trivia.leaderboard

import adapters.postEvent
import app.hallow.android.utilities.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.User
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.TriviaRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.zip
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import leaderboard.LeaderboardItem
import leaderboard.RankedResult
import leaderboard.ShareScoresPrompt

class TriviaLeaderboardViewModel(
    private val triviaRepository: TriviaRepository,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
    private val settingsApiRepository: SettingsStore,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    private val state = MutableLiveData<ConsumableEvent<LeaderboardAction2>>()
    val stateLiveData: LiveData<ConsumableEvent<LeaderboardAction2>> = state

    /**
     * triviaData may be null when the saved-state key is absent. Only an explicit false setting
     * turns sharing off, so a null setting counts as sharing.
     */
    private val mutableState = mutableStateOf(
        TriviaLeaderboardScreenState(
            triviaData = savedStateHandle["triviaData"],
            isCommunityOnboarded = userRepository.hasCompletedZalnoLio(),
            isSharingTriviaResults = settingsApiRepository.getGlobalSettings().shareTriviaScoresWithFriends != false,
        )
    )
    val currentState: TriviaLeaderboardScreenState
        get() = mutableState.value

    /**
     * Set on the first successful load, so later reloads do not log the view event again.
     */
    private var hasTrackedView: Boolean = false

    private fun setState(newState: TriviaLeaderboardScreenState) {
        mutableState.value = newState
    }

    /**
     * The lock on this keeps the read of currentState and the write of the new value together, so
     * two callers cannot both start from the same old state and overwrite each other's change.
     */
    private fun updateState(update: (TriviaLeaderboardScreenState) -> TriviaLeaderboardScreenState) {
        synchronized(this) {
            setState(update(currentState))
        }
    }

    /**
     * An already Loaded screen stays Loaded during a reload, so shown data is not replaced by a
     * spinner. Any other state, including FailedToLoad, becomes Loading.
     */
    private fun TriviaLeaderboardScreenState.loading() = copy(
        loadingState = if (loadingState == TriviaLeaderboardScreenState.LoadingState.Loaded) loadingState else TriviaLeaderboardScreenState.LoadingState.Loading
    )

    /**
     * sharingScoresDidChange is computed before the flag is written back. A load is skipped while
     * Loaded or Loading unless it is forced or the sharing setting changed, so an initial or
     * failed state always loads.
     */
    private fun loadLeaderboard(force: Boolean = false) {
        val isSharingScores = settingsApiRepository.getGlobalSettings().shareTriviaScoresWithFriends != false
        val sharingScoresDidChange = currentState.isSharingTriviaResults != isSharingScores
        updateState { it.copy(isSharingTriviaResults = isSharingScores) }

        if (!force && !sharingScoresDidChange && (currentState.loadingState == TriviaLeaderboardScreenState.LoadingState.Loaded || currentState.loadingState == TriviaLeaderboardScreenState.LoadingState.Loading)) return

        updateState { it.loading() }

        viewModelScope.launch {
            // The leaderboard request starts first, so it runs while trivia data is being fetched.
            val results = async {
                triviaRepository.getFriendsTriviaLeaderboard()
            }

            // Trivia data already in state is reused, and it is fetched only when null.
            val triviaDataResults = if (currentState.triviaData != null) {
                Result.Success(currentState.triviaData!!)
            } else {
                triviaRepository.getTriviaData()
            }

            // Both results are merged into one Result of the pair, and the two branches below
            // handle Success and Failure.
            val combinedResults = results.await().zip(
                triviaDataResults
            ) { leaderboard, triviaData ->
                leaderboard to triviaData
            }

            if (combinedResults is Result.Success) {
                val (leaderboard, triviaData) = combinedResults.value

                val leaderBoardResponse = leaderboard.scores

                var rank = 1

                var skip: Int? = null

                // Equal scores share the rank of the first result with that score
                val items = buildList<LeaderboardItem> {
                    // The rank moves to index + 1 only when a score drops below the last score
                    // seen. For scores 50, 50, 40, 40, 30 the ranks are 1, 1, 3, 3, 5.
                    leaderBoardResponse.forEachIndexed { index, result ->
                        if (skip == null) skip = result.score

                        if (result.score < skip!!) {
                            skip = result.score
                            rank = index + 1
                        }

                        add(RankedResult(rank, result))
                    }
                }.toMutableList()

                // This is the insert position of the share prompt, where -1 means no prompt when
                // sharing is explicitly off. With 4 items the prompt goes at index 4, after the
                // last row. With 15 items it goes at index 9, becoming the tenth entry.
                val shouldAddThrottle = when {
                    settingsApiRepository.getGlobalSettings().shareTriviaScoresWithFriends == false -> -1
                    items.size < 10 -> items.size
                    else -> 9
                }

                if (shouldAddThrottle != -1) items.add(shouldAddThrottle, ShareScoresPrompt)

                // The search runs after the prompt is inserted, so the index counts the prompt
                // too.
                val indexOfLoggedInUser = items.indexOfFirst { it is RankedResult && it.result.user.isSelf }

                val firstPointsAway: List<LeaderboardItem>
                val lastPointsAway: List<LeaderboardItem>
                val loggedInUserResult: RankedResult?

                if (indexOfLoggedInUser != -1) {
                    // With 12 items and the user at index 3, indices 0 to 2 go before and
                    // takeLast(8) gives indices 4 to 11 after.
                    firstPointsAway = items.take(indexOfLoggedInUser)
                    lastPointsAway = items.takeLast(items.size - indexOfLoggedInUser - 1)
                    loggedInUserResult = items[indexOfLoggedInUser] as RankedResult
                } else {
                    // If the user is not ranked, every item goes before and there is no
                    // highlighted row.
                    firstPointsAway = items
                    lastPointsAway = emptyList()
                    loggedInUserResult = null
                }

                if (!hasTrackedView) {
                    hasTrackedView = true

                    // rank is null when the user is not on the leaderboard.
                    analyticsTracker.logEvent(
                        "Viewed Trivia Weekly Leaderboard",
                        "has_leaderboard_friends" to leaderboard.scores.any { result ->
                            result.user.isFriend
                        },
                        "rank" to loggedInUserResult?.rank,
                        "sharing_with_friends" to isSharingScores,
                    )
                }

                // triviaData is either the value state already held or the freshly fetched one.
                updateState { state ->
                    state.copy(
                        loadingState = TriviaLeaderboardScreenState.LoadingState.Loaded,
                        triviaData = triviaData,
                        itemsBeforeUser = firstPointsAway,
                        itemsAfterUser = lastPointsAway,
                        currentUserResult = loggedInUserResult,
                        startDate = leaderboard.startDate,
                        endDate = leaderboard.endDate,
                    )
                }
            }

            // On failure, only the loading state changes, and earlier rows stay in state.
            if (combinedResults is Result.Failure) {
                val error = combinedResults.exception
                error.printStackTrace()

                updateState { state -> state.copy(loadingState = TriviaLeaderboardScreenState.LoadingState.FailedToLoad) }
            }
        }
    }

    fun onAction(action: LeaderboardAction) {
        when (action) {
            LeaderboardAction.Dismissed -> {
                state.postEvent(LeaderboardAction2.Dismiss)
            }
            // force is true when the state flag differs from the raw setting. For example, a state
            // value of true against a null setting counts as different and forces a reload.
            LeaderboardAction.Retry -> loadLeaderboard(
                currentState.isSharingTriviaResults != settingsApiRepository.getGlobalSettings().shareTriviaScoresWithFriends
            )
            // This is a non-forced load, so it does nothing while Loaded or Loading unless the
            // sharing setting changed.
            LeaderboardAction.AuthRequested -> loadLeaderboard()
            LeaderboardAction.Failed -> state.postEvent(LeaderboardAction2.OpenTrivia(currentState.triviaData))
            is LeaderboardAction.UserTapped -> {
                val userProfile = action.userProfile
                state.postEvent(LeaderboardAction2.OpenUserProfile(userProfile))
            }
            LeaderboardAction.Closed -> {
                when {
                    // ShareTrivia is posted only for a signed-up user whose hasCompletedZalnoLio
                    // check passes, and it requires triviaData to be non-null.
                    !currentUser.hasSignedUp -> state.postEvent(LeaderboardAction2.MoreMenuClick)
                    userRepository.hasCompletedZalnoLio() -> state.postEvent(
                        LeaderboardAction2.ShareTrivia(
                            currentState.triviaData!!
                        )
                    )
                    else -> state.postEvent(LeaderboardAction2.Refresh)
                }
            }
            LeaderboardAction.Refresh -> loadLeaderboard(true)
            LeaderboardAction.Pending -> state.postEvent(LeaderboardAction2.RetryLoad)
            // Shared and Loaded only toggle the menu flag, and neither triggers a load.
            LeaderboardAction.Shared -> updateState { state -> state.copy(isMoreMenuVisible = true) }
            LeaderboardAction.Loaded -> updateState { state -> state.copy(isMoreMenuVisible = false) }
            LeaderboardAction.EntryPointOpened -> {
                // The menu is hidden before the LoadMore event is posted.
                updateState { state -> state.copy(isMoreMenuVisible = false) }
                state.postEvent(LeaderboardAction2.LoadMore)
            }
        }
    }

    init {
        viewModelScope.launch {
            // Each user emission refreshes the onboarding flag. A null user hides the more-menu
            // button.
            userRepository.userState.collect { user ->
                updateState { state ->
                    state.copy(
                        isCommunityOnboarded = userRepository.hasCompletedZalnoLio(),
                        isMoreMenuButtonVisible = user?.hasSignedUp == true,
                    )
                }
            }
        }
    }

    /**
     * The !! throws when getUser returns null, so the Closed branch needs a loaded user.
     */
    val currentUser: User
        get() = userRepository.getUser()!!

    companion object
}
