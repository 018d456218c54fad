/*
 * A closed set of destinations the landing emits for its fragment to open. Objects are bare
 * targets; data classes carry what their destination needs, such as ids, models or URLs. A when
 * over it can be exhaustive.
 */
package app.hallow.android.scenes.community.landing

import app.hallow.android.models.Collection
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.GivingCampaignContent
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.UserActivity
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.section.Section
import playback.PlayableContent

/**
 * Where the community landing asks its fragment to go; CommunityLandingFragment.handleAction maps
 * each one to its screen.
 */
sealed interface LandingNavigation {
    data object CommunityCreatePrompt : LandingNavigation
    data object Create : LandingNavigation
    data object CreateCommunity : LandingNavigation
    data object OpenCommunityList : LandingNavigation
    /**
     * Sent by the login overlay of both landing screens.
     */
    data object AnonymousAuth : LandingNavigation
    data object CompletionsTakeover : LandingNavigation
    data class AddContent(val community: Community) : LandingNavigation
    data class OpenCollection(val collection: Collection) : LandingNavigation
    data class CommunityCreatedSheet(val model: Collection) : LandingNavigation
    data class Campaign(val item: GivingCampaignContent) : LandingNavigation
    /**
     * Carries the posts with two ints, startIndex and selection.
     */
    data class CommunityTabDetails(val items: List<Post>, val startIndex: Int, val selection: Int) : LandingNavigation
    /**
     * The model type is fully qualified because the nested class name Prayer would otherwise
     * shadow it.
     */
    data class Prayer(val prayer: app.hallow.android.models.Prayer) : LandingNavigation
    data class ActivityPrayer(val activity: UserActivity) : LandingNavigation
    data class AddIntention(val request: Int?) : LandingNavigation
    /**
     * Only the id is carried; the landing lists send it when a community row is tapped.
     */
    data class OpenCommunity(val communityId: Int) : LandingNavigation
    /**
     * Sent by the unlaunched church card's contact action.
     */
    data class CommunityOverview(val community: Community) : LandingNavigation
    /**
     * Sent by the unlaunched church card's invite action.
     */
    data class ShareCommunityInvite(val community: Community) : LandingNavigation
    data class OpenCommunityDm(val community: Community) : LandingNavigation
    /**
     * Qualified for the same reason as Prayer: the nested CommunityChallenge would shadow the
     * model.
     */
    data class CommunityChallenge(val challenge: app.hallow.android.models.CommunityChallenge) : LandingNavigation
    data class OpenSectionCollection(val section: Section) : LandingNavigation
    data class Intention(val post: IntentionStory) : LandingNavigation
    data class ReplyToPost(val post: Post) : LandingNavigation
    /**
     * The profile may be null; userId is always given.
     */
    data class Profile(val user: UserProfile?, val userId: Int) : LandingNavigation
    data class FlagRecord(val recordId: Long, val recordType: FlaggableType) : LandingNavigation
    data class OpenUrl(val url: String) : LandingNavigation
    data class OpenRoute(val route: String) : LandingNavigation
    data class CampaignOptions(val campaignId: Long) : LandingNavigation
    /**
     * The prayer id is optional; the challenge id is not.
     */
    data class ChallengeOptions(val challengeId: Long, val prayerId: Int?) : LandingNavigation
    data class CommunityChallengeOptions(val challengeId: Long) : LandingNavigation
    /**
     * The explore view sends a null query.
     */
    data class Search(val query: String?) : LandingNavigation
    data class CommunityTab(val tab: Int) : LandingNavigation
    data class CommunityDetails(val community: Community) : LandingNavigation
    data class OpenPost(val communityId: Int, val postId: Long) : LandingNavigation
    /**
     * Sent by the unlaunched church card's info action.
     */
    data class CommunityInfo(val community: Community) : LandingNavigation
    data class PlayContent(val content: PlayableContent, val source: String) : LandingNavigation
}
