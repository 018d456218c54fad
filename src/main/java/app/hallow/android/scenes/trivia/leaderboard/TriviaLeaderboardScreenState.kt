/*
 * Holds the immutable UI state of the trivia leaderboard screen, so changes are made by copying
 * the data class. Items are split into those ranked before and those ranked after the current
 * user, whose own result is kept separately.
 */
package app.hallow.android.scenes.trivia.leaderboard

import app.hallow.android.models.games.TriviaData
import java.time.LocalDate
import leaderboard.LeaderboardItem
import leaderboard.RankedResult

data class TriviaLeaderboardScreenState(
    val loadingState: LoadingState = LoadingState.Unloaded,
    val triviaData: TriviaData? = null,
    val itemsBeforeUser: List<LeaderboardItem> = emptyList(),
    val itemsAfterUser: List<LeaderboardItem> = emptyList(),
    val currentUserResult: RankedResult? = null,
    val startDate: LocalDate = LocalDate.now(),
    val endDate: LocalDate = LocalDate.now(),
    val isSharingTriviaResults: Boolean = false,
    val isCommunityOnboarded: Boolean = false,
    val isMoreMenuButtonVisible: Boolean = true,
    val isMoreMenuVisible: Boolean = false
) {
    private val today: LocalDate = LocalDate.now()

    enum class LoadingState {
        Unloaded,
        Loading,
        Loaded,
        FailedToLoad
    }
}
