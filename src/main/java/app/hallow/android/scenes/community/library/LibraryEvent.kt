/*
 * Lists every event the library screen can emit, as sealed-interface cases: objects carry no data,
 * and data classes carry the LibraryItem or indices involved, so a when over LibraryEvent can be
 * exhaustive.
 */
package app.hallow.android.scenes.community.library

import content.LibraryItem

sealed interface LibraryEvent {
    data object Load : LibraryEvent
    data object Reload : LibraryEvent
    data object Retry : LibraryEvent

    data class OnContentPosterClick(val contentItem: LibraryItem) : LibraryEvent
    data class OnContentItemClick(val contentItem: LibraryItem) : LibraryEvent
    data class OnMoreClick(val contentItem: LibraryItem) : LibraryEvent
    data class OnLeaveChallenge(val contentItem: LibraryItem) : LibraryEvent
    data object OnDeleteContent : LibraryEvent
    /**
     * Because contentItem is private, code outside this class can't read it, though equals,
     * hashCode and toString still use it.
     */
    data class OnDeleteContentConfirmed(private val contentItem: LibraryItem) : LibraryEvent
    data object OnAddClick : LibraryEvent
    data object OnEditClick : LibraryEvent
    data object OnDoneClick : LibraryEvent
    data object OnBackClick : LibraryEvent
    data class AddFeaturedContent(val contentItem: LibraryItem) : LibraryEvent
    data class RemoveFeaturedContent(val contentItem: LibraryItem) : LibraryEvent
    /**
     * fromIndex and toIndex are list positions; isComplete defaults to false when left out.
     */
    data class OnFeaturedContentReordered(val fromIndex: Int, val toIndex: Int, val isComplete: Boolean = false) : LibraryEvent
    data object OnFeaturedContentReorderComplete : LibraryEvent
    data object DismissDialog : LibraryEvent
}
