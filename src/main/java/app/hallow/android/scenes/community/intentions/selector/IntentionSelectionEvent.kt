/*
 * A closed set of screen-to-view-model requests, so a when over it can be exhaustive. Some events
 * carry the intention, index or communities they act on; the objects are plain signals.
 */
package app.hallow.android.scenes.community.intentions.selector

import app.hallow.android.models.community.IntentionStory
import community.selector.CommunitySelectorItem

/**
 * What the intention selector screen asks its view model to do.
 */
sealed interface IntentionSelectionEvent {
    /**
     * Sent both by tapping an intention's row and by its checkbox.
     */
    data class ToggleIntention(val intention: IntentionStory) : IntentionSelectionEvent
    data class AddIntention(val intention: IntentionStory) : IntentionSelectionEvent
    /**
     * Sent by the "add an intention" row of the list.
     */
    data object AddIntentionTapped : IntentionSelectionEvent
    data object ConfirmPrayForAll : IntentionSelectionEvent
    data object ConfirmPrayer : IntentionSelectionEvent
    data object ResetState : IntentionSelectionEvent
    data object ReloadIntentions : IntentionSelectionEvent
    data class ScrollToIndex(val index: Int) : IntentionSelectionEvent
    data object MarkPromptShown : IntentionSelectionEvent
    data class CommunitiesChanged(val communities: List<CommunitySelectorItem>) : IntentionSelectionEvent
    data object ResetLoading : IntentionSelectionEvent
}
