/*
 * Extension helpers for stories: one builds a short row of avatar URLs from a story list, the
 * other converts a community intention into an IntentionStory.
 */
package app.hallow.android.models.community

import app.hallow.android.models.CommunityIntention
import app.hallow.android.utilities.AppConfig

/**
 * Returns two or three URLs: the first three user images, padded with config avatars. An empty
 * list gives avatar1 and avatar2, one story gives its URL plus both avatars, and two stories give
 * both URLs plus avatar2.
 */
fun List<IntentionStory>.generatePrayForAllUrls(): List<String> {
    val avatars = this.map { it.user.imageUrl }.toList().take(3).toMutableList()
    if (avatars.size < 2) {
        avatars.add(AppConfig.avatar1Url)
    }
    if (avatars.size < 3) {
        avatars.add(AppConfig.avatar2Url)
    }
    return avatars
}

/**
 * Like and prayer summaries start at zero and unset. viewed is true only when viewDate is set, and
 * the relationship is SELF only when user.isSelf holds.
 */
fun CommunityIntention.toIntentionStory() = IntentionStory(
    id = id,
    user = UserProfile(
        this.user.id,
        name = this.user.name,
        lastName = this.user.lastName,
        null,
        null,
        imageUrl = this.user.imageUrl,
        false,
        relationshipState = if (this.user.isSelf) RelationshipState.SELF else RelationshipState.NONE,
        null,
        null,
        false,
    ),
    source = "",
    createdAt = this.createdAt,
    text = this.text,
    gradientId = this.gradientId,
    viewed = this.viewDate != null,
    prayedForSummary = PrayedForSummary(
        userHasPrayed = false,
        totalUsers = 0,
        summaryImages = listOf()
    ),
    likeSummary = LikeSummary(
        userHasLiked = false,
        totalCount = 0
    ),
    postId = this.postId
)
