/*
 * Describes where the selector goes next: to adding an intention, back with the chosen intentions,
 * or on to prayer selection, each carrying a pray-for-all flag.
 */
package app.hallow.android.scenes.community.intentions.selector

import app.hallow.android.models.community.IntentionStory

sealed interface IntentionSelectorResult {
    data object ToAddIntention : IntentionSelectorResult

    data class ReturnIntentions(
        val isPrayForAll: Boolean,
        val intentions: List<IntentionStory>,
    ) : IntentionSelectorResult

    data class ToPrayerSelection(
        val isPrayForAll: Boolean,
        val intentions: List<IntentionStory>,
    ) : IntentionSelectorResult
}
