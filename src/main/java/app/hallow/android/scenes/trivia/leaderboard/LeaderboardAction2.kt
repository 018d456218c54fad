/*
 * Lists the actions the trivia leaderboard screen can emit; because the interface is sealed, a
 * when over LeaderboardAction2 can cover every case without an else branch.
 */
package app.hallow.android.scenes.trivia.leaderboard

import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.games.TriviaData

sealed interface LeaderboardAction2 {
    object Dismiss: LeaderboardAction2
    object Refresh: LeaderboardAction2
    /**
     * Trivia data may be null here, unlike ShareTrivia, which requires it.
     */
    data class OpenTrivia(
        val triviaData: TriviaData?
    ): LeaderboardAction2
    data class OpenUserProfile(
        val userProfile: UserProfile
    ): LeaderboardAction2
    object LoadMore: LeaderboardAction2
    object RetryLoad: LeaderboardAction2
    data class ShareTrivia(
        val triviaData: TriviaData
    ): LeaderboardAction2
    object MoreMenuClick: LeaderboardAction2
}
