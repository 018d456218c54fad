/*
 * Gathers the app's navigation actions into one object per destination, and each action returns a
 * NavDirections for a nav controller to run. Some delegate to the direction builders in zenvivia.
 * Others build the private Action, which holds a destination id and a bundle whose keys must match
 * the argument names that destination reads. Id parameters default to -1 where no id is given.
 */
package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.Collection
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.section.Section
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.scenes.community.dms.thread.IntentionArg
import app.hallow.android.scenes.community.dms.thread.PromptResponseArg
import zenvivia.CollectionNavDirections
import zenvivia.CommunityChallengeNavDirections
import zenvivia.GlobalAddContentDirections
import zenvivia.JoinedCommunityDirections
import zenvivia.SectionNavDirections
import zenvivia.UserProfileDirections

/** A navigation action with the arguments its destination reads. */
private data class Action(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

object AuthDirections {
    fun toAuthentication(): NavDirections = zenvivia.AuthDirections.create()
}

object AddContentDirections {
    /**
     * With no community given, -1 goes through as the id, alongside the ADD_CONTENT flow.
     */
    fun toAddContent(communityId: Int = -1): NavDirections =
        GlobalAddContentDirections.newActionGlobalAddContentToCommunity(AddContentToCommunityFlow.ADD_CONTENT, communityId)
}

object CampaignDirections {
    fun toCampaign(campaignId: Long, campaign: Campaign? = null): NavDirections =
        zenvivia.CampaignDirections.actionCampaign(campaignId, campaign = campaign)
}

object CommunityChallengeDirections {
    fun toCommunityChallenge(communityChallengeId: Long): NavDirections =
        CommunityChallengeNavDirections.actionGlobalCommunityChallenge(communityChallengeId)
}

object CommunityDetailsDirections {
    fun toCommunityDetails(communityId: Int, community: Community?, showPreferencesScreen: Boolean): NavDirections =
        JoinedCommunityDirections.create(communityId, community, showPreferencesScreen)
}

object CommunityHomeDirections {
    fun toCommunityHome(communityId: Int): NavDirections = zenvivia.CommunityDetailsDirections.create(communityId)
}

object CommunityInfoDirections {
    fun toCommunityInfo(communityId: Int, community: Community): NavDirections =
        Action(R.id.to_community_info, bundleOf("communityId" to communityId, "community" to community))
}

object CommunityPostsDirections {
    /**
     * Copies posts into an ArrayList, so the bundle receives a concrete list whatever List the
     * caller passed; startIndex and selection go in unchanged.
     */
    fun toCommunityPosts(posts: List<Post>, startIndex: Int, selection: Int): NavDirections =
        Action(R.id.to_community_posts, bundleOf("posts" to ArrayList(posts), "startIndex" to startIndex, "selection" to selection))
}

object ContentDetailDirections {
    fun toContentDetail(collectionId: Int, model: Collection? = null): NavDirections =
        CollectionNavDirections.actionGlobalCollection(collectionId, collection = model)
}

object DmThreadDirections {
    /**
     * Every key is written even when its value is the default, so the destination always finds all
     * eight, with -1 or null where nothing was given.
     */
    fun toFenveMex(
        communityId: Int = -1,
        userId: Int = -1,
        userName: String? = null,
        userProfilePicUrl: String? = null,
        intention: IntentionArg? = null,
        promptResponse: PromptResponseArg? = null,
        shouldSendPostedEvent: Boolean = false,
        icebreakerPrompt: String? = null,
    ): NavDirections = Action(
        R.id.to_dm_thread,
        bundleOf(
            "communityId" to communityId, "userId" to userId, "userName" to userName,
            "userProfilePicUrl" to userProfilePicUrl, "intention" to intention, "promptResponse" to promptResponse,
            "shouldSendPostedEvent" to shouldSendPostedEvent, "icebreakerPrompt" to icebreakerPrompt,
        )
    )
}

object IntentionsDirections {
    fun toIntentionStories(intentions: Array<IntentionStory>): NavDirections =
        Action(R.id.to_intention_stories, bundleOf("intentions" to intentions))
}

object PostDirections {
    fun toPost(communityId: Int, postId: Long): NavDirections =
        Action(R.id.to_post, bundleOf("communityId" to communityId, "postId" to postId))
}

object SectionCollectionDirections {
    /**
     * Only the section's id is passed; nothing else of the section reaches the destination.
     */
    fun toSectionCollection(section: Section): NavDirections = SectionNavDirections.actionGlobalSection(section.id)
}

object ProfileNavigation {
    /**
     * userId defaults to the user's id, or to -1 when there is no user; an explicit userId wins,
     * and the user itself is not passed. For example, toProfile(user) for a user with id 42 gives
     * create(userId = 42).
     */
    fun toProfile(user: UserProfile? = null, userId: Int = user?.id ?: -1): NavDirections = UserProfileDirections.create(userId = userId)

    /**
     * Unlike toProfile, this passes the profile itself as well as its id, with -1 as the id when
     * profile is null.
     */
    fun actionToProfile(profile: UserProfile? = null): NavDirections = UserProfileDirections.create(profile, profile?.id ?: -1)
}
