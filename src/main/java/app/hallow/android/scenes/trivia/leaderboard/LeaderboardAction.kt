/*
 * Lists the fixed set of leaderboard events sent to the view model's onAction; all but UserTapped
 * are singleton objects, and UserTapped carries the tapped user's profile.
 */
package app.hallow.android.scenes.trivia.leaderboard

import app.hallow.android.models.community.UserProfile

sealed interface LeaderboardAction {
    object Refresh : LeaderboardAction
    object Retry : LeaderboardAction
    object Dismissed : LeaderboardAction
    data class UserTapped(val userProfile: UserProfile) : LeaderboardAction
    object Shared : LeaderboardAction
    object Loaded : LeaderboardAction
    object Closed : LeaderboardAction
    object EntryPointOpened : LeaderboardAction
    object AuthRequested : LeaderboardAction
    object Failed : LeaderboardAction
    object Pending : LeaderboardAction
}
