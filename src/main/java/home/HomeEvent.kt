/*
 * Lists, as one sealed interface, the events the home screen can raise, so a when over HomeEvent
 * must cover every case. Most events are argument-free objects. The data classes carry a share
 * link, a deeplink, toolbar visibility, or a tapped up-next suggestion together with its index.
 */
package home

import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.NextUpResponse

sealed interface HomeEvent {
    data object Refresh : HomeEvent
    data object ShowRoutine : HomeEvent
    data object ShowFavorites : HomeEvent
    data object ShowRecents : HomeEvent
    data object ShowDownload : HomeEvent
    data object ShowGiftHallowDialog : HomeEvent
    data class SharQRCodeLink(val shareLink:String) : HomeEvent
    data class OpenDeeplink(val deeplink: Deeplink) : HomeEvent
    data class ToolbarVisibilityChanged(val isVisible: Boolean) : HomeEvent
    data object ScrollToTop : HomeEvent
    data object OnScrolledToTop : HomeEvent
    data object ShowAI : HomeEvent
    data object DirectMessageButtonTapped : HomeEvent
    data object NotificationButtonTapped : HomeEvent
    data class UpNextSuggestionTapped(
        val index: Int,
        val suggestion: NextUpResponse.Suggestion
    ) : HomeEvent
}
