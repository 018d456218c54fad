/*
 * Renders one lazy-list row by index: the entry is cast to LibraryItem, a header action is chosen
 * from the screen state, and libraryItem receives per-item event callbacks plus throwing
 * placeholders. While editing, rows already featured are drawn at half opacity.
 */
package app.hallow.android.scenes.community.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import content.LibraryItem

class IndexedItemContent(
    private val items: List<Any>,
    private val state: LibraryScreenState,
    private val callback: (LibraryEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // The cast throws ClassCastException if the entry at index is not a LibraryItem.
        val item = items[index] as LibraryItem
        val hasEnoughSlots = state.showFeaturedHint

        // Example: with showFeaturedHint true and the item not in featuredContent, the row gets
        // AddButton; in every other case it gets Spacer.
        val action = if (hasEnoughSlots && !state.featuredContent.contains(item)) LibraryHeaderAction.AddButton else LibraryHeaderAction.Spacer

        return libraryItem(
            item,
            action,
            state.isEditing,
            index,
            FeatureAddClick(callback, item),
            FeatureRemoveClick(callback, item),
            RemoveRejected,
            FeatureSlotCallback(callback, item),
            MoveRejected,
            MoveRejectedAlt,
            UnfeatureClick(callback, item),
            FeatureToggleClick(callback, item),
            FeatureReorderClick(callback, item),
            modifier = Modifier
                .then(
                    if (state.isEditing && state.featuredContent.contains(item)) {
                        Modifier.alpha(0.5f)
                    } else {
                        Modifier
                    }
                ),
        )
    }
}
