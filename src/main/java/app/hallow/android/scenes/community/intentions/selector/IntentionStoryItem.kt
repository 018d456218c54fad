package app.hallow.android.scenes.community.intentions.selector

import androidx.compose.foundation.selection.d
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.models.community.IntentionStory
import t1.h_2

class IntentionStoryItem(
    private val stories: List<IntentionStory>,
    private val state: IntentionsSelectorScreenState,
    private val onEvent: (IntentionSelectionEvent) -> Unit
) {

    @Composable
    fun renderItem(item: h_2, index: Int) {
        val story = stories[index]
        // Selection is matched by story id, not by list position.
        val isSelected = story.id in state.selectedIntentionIds
        val isTransparent = state.backgroundColor == null
        showSelectableIntention(
            story = story,
            isSelected = isSelected,
            isTransparent = isTransparent,
            modifier = Modifier.d(isSelected) {
                onEvent(IntentionSelectionEvent.StorySelected(story))
            },
        )
    }
}
