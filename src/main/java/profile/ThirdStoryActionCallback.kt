/*
 * Wraps a story handler as a zero-argument callback that invokes it with the stored story.
 */
package profile

import app.hallow.android.models.community.IntentionStory

internal class ThirdStoryActionCallback(
    private val onStory: (IntentionStory) -> Unit,
    private val story: IntentionStory
) : () -> Unit {
    override fun invoke() {
        onStory.invoke(story)
    }
}
