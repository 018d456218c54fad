/*
 * Models an intention story that can be serialized and passed in a Parcel, and derives other views
 * of it on demand. Each derived property is a getter that rebuilds its value from the stored
 * fields on every access, so nothing is cached. asIntentionPost reshapes the story into a post,
 * gradient resolves the private gradient id, and interactionSummary merges likes and prayers.
 */
package app.hallow.android.models.community

import android.os.Parcelable
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import serializers.ZonedDateTimeSerializer

@Serializable
@Parcelize
data class IntentionStory(
    val id: Int,
    val user: UserProfile,
    val source: String,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val createdAt: ZonedDateTime,
    val text: String,
    private val gradientId: Int,
    val viewed: Boolean,
    @Serializable
    val prayedForSummary: PrayedForSummary,
    @Serializable
    val likeSummary: LikeSummary,
    val postId: Int,
):Parcelable {

    /**
     * Rebuilt on every read. The post id is postId, and the story id becomes both referenceId and
     * the intention's id. Likes become one LOVE reaction count carrying the user's liked flag.
     */
    val asIntentionPost: Post.IntentionPost
        get() = Post.IntentionPost(
            id = postId,
            referenceId = id,
            referenceType = Post.Type.INTENTION,
            user = user,
            source = source,
            createdAt = createdAt,
            reference = Post.IntentionPost.Intention(
                id = id,
                text = text,
                gradientId = gradientId
            ),
            reactions = ReactionSummary(
                reactionCounts = listOf(ReactionCount(Reaction.LOVE, likeSummary.totalCount, likeSummary.userHasLiked))
            )
        )
    /**
     * gradientId is private, so callers reach the gradient only through this lookup or the post's
     * reference.
     */
    val gradient: PrayerRequestGradient
        get() = PrayerRequestGradient.fromId(gradientId)

    /**
     * Adds likes and prayed-for users into one count, so 3 likes and 2 prayers give 5. The images
     * come only from the prayed-for summary.
     */
    val interactionSummary: InteractionSummary
        get() = InteractionSummary(
            interactionsCount = likeSummary.totalCount + prayedForSummary.totalUsers,
            summaryImages = prayedForSummary.summaryImages
        )
}
