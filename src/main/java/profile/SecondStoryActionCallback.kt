/*
 * Adapts a story handler into a no-argument callback that always passes the captured story.
 */
package profile

import app.hallow.android.models.community.IntentionStory

internal class SecondStoryActionCallback(
    private val onStory: (IntentionStory) -> Unit,
    private val story: IntentionStory
) : () -> Unit {
    override fun invoke() {
        onStory.invoke(story)
    }
}
