package pages

/**
 * State from the hosting screen that section items and their actions need.
 */
data class ExternalSectionsData(
    val communityId: Int? = null,
    val isAdminForCurrentCommunity: Boolean = false,
    val isCurrentCommunityParish: Boolean = false,
    val currentUserProfileImageUrl: String? = null,
    val hadTrial: Boolean = false,
    val hasExpiredSubscription: Boolean = false,
    val viewedIntentionIds: Set<Int> = emptySet(),
    val removedPostsForCommunities: Map<Int, Set<Int>> = emptyMap(),
    val deletedPostIds: Set<Int> = emptySet(),
    val deletedPromptResponseIds: Set<Int> = emptySet(),
    val isAddingIntention: Boolean = false,
    val isBlockedFromChat: Boolean = false,
    val hideSayHello: Boolean = false,
)

/** The same screen state under the name some section items and screens use. */
typealias CommunityProvider = ExternalSectionsData
