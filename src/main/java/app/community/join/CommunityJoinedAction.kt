/*
 * Defines the closed set of actions a handler can receive here: three data classes carry a value
 * (an attendance option, an icebreaker, or the new sharing state) and seven objects carry none.
 */
package app.community.join

import app.hallow.android.models.community.CommunityAttendanceOption
import app.hallow.android.models.community.Icebreaker

/**
 * Being sealed, a when expression over it can omit else, and a new case then fails to compile
 * until handled.
 */
sealed interface CommunityJoinedAction {
    data class SelectedAttendanceOption(val option: CommunityAttendanceOption) : CommunityJoinedAction
    data class SelectedIcebreaker(val icebreaker: Icebreaker) : CommunityJoinedAction
    data class SharePrayerCompletionsToggled(val isEnabled: Boolean) : CommunityJoinedAction
    object ViewPrayerAction : CommunityJoinedAction
    object ContinueAction : CommunityJoinedAction
    object CreatePostAction : CommunityJoinedAction
    object EditGroupAction : CommunityJoinedAction
    object InviteFriendsAction : CommunityJoinedAction
    object ShareCompletionsAction : CommunityJoinedAction
    object DismissAction : CommunityJoinedAction
}
