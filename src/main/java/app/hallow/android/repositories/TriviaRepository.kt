/*
 * Fetches trivia data and the friends trivia leaderboard from the main API.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi

class TriviaRepository(
    private val api: MainApi
) {
    suspend fun getFriendsTriviaLeaderboard() = api.getTriviaLeaderboard("friends")
    suspend fun getTriviaData() = api.getTriviaData()
}
