/*
 * Holds the immutable UI state for the multi-step flow shown after joining a community. It covers
 * the ordered screens and current index, the user's attendance and icebreaker choices, loading
 * status for the community and icebreakers, posting and preference-update flags, and error info.
 * selectedIcebreaker and the default communityLoadingState are derived from other fields when an
 * instance is built.
 */
package app.community.join

import androidx.compose.foundation.text.input.TextFieldState
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityAttendanceOption
import app.hallow.android.models.community.Icebreaker
import components.ErrorInfo

data class JoinedCommunityScreenState(
  val community: Community?,
  val userFirstName: String,
  val screens: List<JoinedCommunityScreen>,
  val selectedAttendanceOption: CommunityAttendanceOption? = null,
  val selectedIcebreakerId: Int = -1,
  val icebreakers: List<Icebreaker> = emptyList(),
  val textFieldState: TextFieldState = TextFieldState(),
  val isPosting: Boolean = false,
  val currentScreenIndex: Int = 0,
  val isPrayerCompletionsEnabled: Boolean = true,
  val isUpdatingPreferences: Boolean = false,
  val icebreakerLoadingState: LoadingState = LoadingState.None,
  val communityLoadingState: LoadingState =
    if(community == null) LoadingState.None else LoadingState.Loaded,
  val errorInfo: ErrorInfo? = null
) {

  enum class LoadingState {
    None,
    Loading,
    Loaded,
    Error
  }

  /**
   * Evaluated once for each instance; with duplicate ids, the first matching icebreaker in list
   * order wins.
   */
  val selectedIcebreaker: Icebreaker?  = icebreakers.firstOrNull { it.id == selectedIcebreakerId }
  val attendanceOptions = listOf(
    CommunityAttendanceOption.New,
    CommunityAttendanceOption.OneYear,
    CommunityAttendanceOption.TwoYears,
    CommunityAttendanceOption.ThreeYears,
    CommunityAttendanceOption.FourYears,
    CommunityAttendanceOption.FiveOrMoreYears
  )

  /**
   * Each screen carries a fixed string key alongside its enum constant.
   */
  enum class JoinedCommunityScreen(val key: String) {
    Preferences("community_join_preferences_screen"),
    Attendance("community_intro_timeframe"),
    IcebreakerSelection("community_intro_icebreaker"),
    IcebreakerAnswer("community_intro_icebreaker_input")
  }

}
