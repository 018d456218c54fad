/*
 * Immutable state for the library screen, holding content lists, loading and edit flags, admin
 * status and pending menu or delete targets, plus flags derived from them.
 */
package app.hallow.android.scenes.community.library

import app.hallow.android.models.community.Community
import components.ErrorInfo
import content.LibraryItem

data class LibraryScreenState(
    val didStartInEditMode: Boolean = false,
    val featuredContent: List<LibraryItem> = emptyList(),
    val libraryContent: List<LibraryItem> = emptyList(),
    val addContentEnabled: Boolean = false,
    val loadingState: LoadingState = LoadingState.Unloaded,

    val isEditing: Boolean = false,

    val isAdmin: Boolean = false,
    val community: Community? = null,

    val itemForMoreMenu: LibraryItem? = null,
    val itemToDelete: LibraryItem? = null,

    val errorInfo: ErrorInfo? = null,
) {
    enum class LoadingState {
        Loading,
        Loaded,
        Unloaded,
        FailedToLoad,
    }

    /**
     * The hint shows only while editing with fewer than three featured items, so two featured
     * gives true; outside edit mode the hint is false and the count is 0.
     */
    val showFeaturedHint = if (isEditing) featuredContent.size < 3 else false
    val featuredCount = if (isEditing) featuredContent.size else 0
    val showAdminControls = isAdmin && !isEditing
    /**
     * Admins always count as having content, even with nothing featured; libraryContent is not
     * checked.
     */
    val hasContent = featuredContent.isNotEmpty() || isAdmin
}
