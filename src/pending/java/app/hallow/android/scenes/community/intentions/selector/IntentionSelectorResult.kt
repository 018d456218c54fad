package app.hallow.android.scenes.community.intentions.selector

sealed interface IntentionSelectorResult {
    data object ToAddIntention : IntentionSelectorResult

    /**
     * ReturnIntentions and ToPrayerSelection carry identical fields; only the type picks where the
     * result goes.
     */
    data class ReturnIntentions(
        val isPrayForAll: Boolean,
        val intentions: List<IntentionListItem>,
    ) : IntentionSelectorResult

    data class ToPrayerSelection(
        val isPrayForAll: Boolean,
        val intentions: List<IntentionListItem>,
    ) : IntentionSelectorResult
}
