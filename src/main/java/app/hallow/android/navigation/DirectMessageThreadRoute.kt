package app.hallow.android.navigation

import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.scenes.community.dms.thread.IntentionArg
import app.hallow.android.scenes.community.dms.thread.PromptResponseArg
import kotlinx.serialization.Serializable

/**
 * Nav graph destination for a DM thread. Every argument is optional;
 * ids default to -1 and everything else to null or false.
 */
@Serializable
data class DirectMessageThreadRoute(
    val channelId: Int = -1,
    val recipientUserId: Int = -1,
    val recipientUserIds: List<Int>? = null,
    val recipientCommunityId: Int = -1,
    val channelName: String? = null,
    val channelImageUrl: String? = null,
    val intention: IntentionArg? = null,
    val promptResponse: PromptResponseArg? = null,
    val showKeyboardOnOpen: Boolean = false,
    val prePopulatedMessageText: String? = null,
    val prayerToShare: Prayer? = null,
    val collectionToShare: Collection? = null,
    val communityChallengeToShare: CommunityChallenge? = null,
)
