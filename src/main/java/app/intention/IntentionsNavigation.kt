package app.intention

import app.hallow.android.models.Intention
import app.hallow.android.models.community.Post

/** Where the intentions list sends the user, posted as events by its view model. */
sealed interface IntentionsNavigation {
    data object CreatePersonalIntention : IntentionsNavigation
    data object CreateCommunityIntention : IntentionsNavigation
    data class OpenIntention(val intention: Intention) : IntentionsNavigation
    data class OpenPost(val post: Post.IntentionPost) : IntentionsNavigation
}
