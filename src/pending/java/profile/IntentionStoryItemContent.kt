/*
 * Renders one intention story as a card inside a lazy list, reading the story by its index and
 * attaching the screen-level handlers. Each of the card's four callbacks captures that story, so
 * the handlers learn which story was acted on. Mutual-connection visibility comes from the shared
 * screen state.
 */
package profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.hallow.android.models.community.IntentionStory

import community.landing.components.IntentionCard

import theme.AppTheme

class IntentionStoryItemContent(
    private val stories: List<IntentionStory>,
    private val state: UserProfileScreenState,
    private val onFirstAction: (IntentionStory) -> Unit,
    private val onSecondAction: (IntentionStory) -> Unit,
    private val onThirdAction: (IntentionStory) -> Unit,
    private val onOptionSelected: (IntentionStory, Boolean) -> Unit
) {

    /**
     * The index must be within stories; an out-of-range index throws.
     */
    @Composable
    private fun Content(itemScope: LazyItemScope, index: Int) {
        val story = stories[index]
        val intentionPost = story.asIntentionPost
        val isMutualConnectionVisible = state.isMutualConnectionVisible
        // New wrappers are created on every composition, and each one captures the current story.
        val firstCallback = FirstStoryActionCallback(onFirstAction, story)
        val secondCallback = SecondStoryActionCallback(onSecondAction, story)
        val thirdCallback = ThirdStoryActionCallback(onThirdAction, story)
        val booleanCallback = IntentionStoryBooleanCallback(onOptionSelected, story)
        IntentionCard(
            post = intentionPost,
            null,
            isMutualConnectionVisible = isMutualConnectionVisible,
            onFirstAction = firstCallback,
            onSecondAction = secondCallback,
            onThirdAction = thirdCallback,
            onOptionsSelected = booleanCallback,
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.contentPadding)
                .padding(bottom = AppTheme.dimens.contentPadding)
        )
    }

    /**
     * Lets an instance be called like a lazy-list item content function, with a scope and an
     * index.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        Content(itemScope = itemScope, index = index)
    }
}
