/*
 * Lists every place the Me tab can send the user, plus one dialog, as a sealed set, so a when over
 * it must handle each case. Only section item details carries data.
 */
package app.journal.ui

import app.hallow.android.models.section.SectionItem

sealed interface MeTabNavigation {
    data object ToSettings : MeTabNavigation
    data object ToDownloads : MeTabNavigation
    data object ToActivity : MeTabNavigation
    data object ToSubscription : MeTabNavigation
    data object ToEditProfile : MeTabNavigation
    data object ToAuthFlow : MeTabNavigation
    data object ToFriends : MeTabNavigation
    data class ToSectionItemDetails(
        val sectionItem: SectionItem,
    ) : MeTabNavigation

    data object ShowCommunityAccountCreationDialog : MeTabNavigation
}
