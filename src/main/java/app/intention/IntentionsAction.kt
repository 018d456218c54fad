package app.intention

/** What the intentions list screen asks its view model to do. */
sealed interface IntentionsAction {
    data object Refresh : IntentionsAction
    data object AddClicked : IntentionsAction
    data class ItemClicked(val item: IntentionItem) : IntentionsAction
}
