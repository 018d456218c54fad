package media

import app.hallow.android.models.feed.ReactionType
import app.hallow.android.utilities.AppConfig

/** The image of each feed reaction, served beside the app's other images by reaction name. */
class ReactionImages private constructor() {
    companion object {
        /** An id with no reaction of its own gets HUG's image, as ReactionType.from does. */
        fun getReactionImage(reactionId: Int): String =
            "${AppConfig.imageUrl}/reactions/${ReactionType.from(reactionId).name.lowercase()}.png"
    }
}
