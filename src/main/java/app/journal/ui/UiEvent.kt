package app.journal.ui

import app.hallow.android.models.section.SectionItem

/** What the Me tab screen reports to its view model. */
sealed interface UiEvent {
    data class OnShowDetails(val sectionItem: SectionItem) : UiEvent
    data object OnRefresh : UiEvent
    data object OnGoToDownloads : UiEvent
    data object OnTryHallow : UiEvent
    data object OnSignUpOrLogIn : UiEvent
    data object OnViewSettings : UiEvent
    data object OnEditProfile : UiEvent
    data object OnScrolledToTop : UiEvent
    data object OnFriendsClick : UiEvent
}
