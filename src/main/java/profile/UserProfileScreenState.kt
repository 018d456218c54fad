/*
 * Immutable snapshot of a user profile screen: load status, profile, relationship, mutual-friend
 * details, intention stories and dialog flags, plus one derived visibility flag.
 */
package profile

import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile

data class UserProfileScreenState(
    val loadingState: ProfileLoadState = ProfileLoadState.NONE,
    val userProfile: UserProfile? = null,
    val relationshipState: RelationshipState = RelationshipState.NONE,
    val isBlocked: Boolean = false,
    val mutualFriendsCount: Int = 0,
    val firstMutualFriendName: String = "",
    val firstMutualFriendProfileUrl: String = "",
    val secondMutualFriendName: String = "",
    val secondMutualFriendProfileUrl: String? = null,
    val intentions: List<IntentionStory> = listOf(),

    val isMoreOptionsDialogShown: Boolean = false,
    val isIntentionOptionDialogShowing: Boolean = false,
    val reportingIntentionStory: IntentionStory? = null,
    val isBlockConfirmationDialogShown: Boolean = false,
    val isUnblockConfirmationDialogShown: Boolean = false,
    val isBlockedFromChat: Boolean = false
) {
    /**
     * Computed from the other properties when the object is built, so a copy with changed fields
     * recomputes it. Being blocked from chat hides it in every case.
     */
    val isMutualConnectionVisible: Boolean = if(isBlockedFromChat) {
        false
    } else {
        // Hidden only when there are no mutual communities (or no profile) and the users are not
        // friends. For example, friends with zero communities still see it.
        if(userProfile?.mutualCommunities.isNullOrEmpty() && relationshipState != RelationshipState.FRIENDS) {
            false
        } else true
    }
}
