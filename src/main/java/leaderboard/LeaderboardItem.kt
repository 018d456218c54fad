package leaderboard

import app.hallow.android.models.games.TriviaResult

/** A row of the trivia leaderboard: a ranked friend's score, or the prompt to share scores with friends. */
sealed interface LeaderboardItem

/** A score with its rank; equal scores share the rank of the first of them. */
data class RankedResult(val rank: Int, val result: TriviaResult) : LeaderboardItem

/** The row asking the user to share trivia scores with friends. */
data object ShareScoresPrompt : LeaderboardItem
