/*
 * Response body listing trivia results for the leaderboard period from startDate to endDate.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.games.TriviaResult
import java.time.LocalDate

data class TriviaLeaderboardResponse (
    val startDate: LocalDate,
    val endDate: LocalDate,
    val scores: List<TriviaResult>,
)
