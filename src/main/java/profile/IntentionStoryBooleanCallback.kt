/*
 * Binds one IntentionStory to a two-argument handler, and forwards the Boolean the caller passes
 * along with that story.
 */
package profile

import app.hallow.android.models.community.IntentionStory

internal class IntentionStoryBooleanCallback(
    private val onStory: (IntentionStory, Boolean) -> Unit,
    private val story: IntentionStory
) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        onStory.invoke(story, p0)
    }
}
