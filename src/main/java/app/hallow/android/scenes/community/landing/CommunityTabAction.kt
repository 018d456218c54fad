package app.hallow.android.scenes.community.landing

/** What the community landing screen sends its view model. */
sealed interface CommunityTabAction {
    data object Refresh : CommunityTabAction
    data object IntentionAdded : CommunityTabAction
}
