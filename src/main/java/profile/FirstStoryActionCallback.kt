/*
 * Binds one IntentionStory to a handler so a no-argument click callback can report it.
 */
package profile

import app.hallow.android.models.community.IntentionStory

internal class FirstStoryActionCallback(
    private val onStory: (IntentionStory) -> Unit,
    private val story: IntentionStory
) : () -> Unit {
    override fun invoke() {
        onStory.invoke(story)
    }
}
