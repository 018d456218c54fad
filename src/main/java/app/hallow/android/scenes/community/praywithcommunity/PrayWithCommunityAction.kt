/*
 * Lists every user action the pray-with-community screen can emit; all are argument-free objects
 * except SelectCommunity, which carries the tapped list row.
 */
package app.hallow.android.scenes.community.praywithcommunity

sealed interface PrayWithCommunityAction {
    data object CreateGroup : PrayWithCommunityAction
    data object JoinChurch : PrayWithCommunityAction
    data object Retry : PrayWithCommunityAction
    data object Skip : PrayWithCommunityAction
    data object Continue : PrayWithCommunityAction
    data object Back : PrayWithCommunityAction
    data object DismissDialog : PrayWithCommunityAction
    data class SelectCommunity(
        val listItem: PrayWithCommunityListItem
    ) : PrayWithCommunityAction
}
