/*
 * Renders the story at a given lazy-list index as a selectable item, deriving its selected and
 * transparent flags from the shared screen state; a tap only sends a toggle event.
 */
package app.hallow.android.scenes.community.intentions.selector

import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.models.community.IntentionStory
import androidx.compose.foundation.lazy.LazyItemScope

class IntentionStoryItem(
    private val stories: List<IntentionStory>,
    private val state: IntentionsSelectorScreenState,
    private val onEvent: (IntentionSelectionEvent) -> Unit
) {

    @Composable
    fun renderItem(item: LazyItemScope, index: Int) {
        // The index must lie within 0 until stories.size, or this lookup throws.
        val story = stories[index]
        // Selection is matched by story id, not by list position.
        val isSelected = story.id in state.selectedIntentionIds
        // Transparent only when the state has no background colour.
        val isTransparent = state.backgroundColor == null
        showSelectableIntention(
            story = story,
            isSelected = isSelected,
            isTransparent = isTransparent,
            modifier = Modifier.selectable(isSelected) {
                // Selection is not changed here; isSelected flips only after the event's handler
                // updates selectedIntentionIds.
                onEvent(IntentionSelectionEvent.ToggleIntention(story))
            },
        )
    }
}
