/*
 * Serializable navigation route identified by an intention id, with optional preloaded objects.
 */
package app.hallow.android.navigation

import app.hallow.android.models.Intention
import app.hallow.android.models.community.Post
import kotlinx.serialization.Serializable

/**
 * Only intentionId is required; omitted fields default to null, null and false.
 */
@Serializable
data class IntentionDetailsRoute(
    val intentionId: Long,
    val intention: Intention? = null,
    val communityIntention: Post.IntentionPost? = null,
    val isCommunity: Boolean = false
)
