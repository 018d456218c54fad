package app.hallow.android.scenes.community.intentions.add

import app.hallow.android.models.community.IntentionStory

/**
 * One-shot results of the add-intention screen.
 */
sealed interface AddIntentionEvent {
    data class SavedResult(val intention: IntentionStory) : AddIntentionEvent
}
