/*
 * These are the destinations the library screen can hand to its caller. Each case carries only
 * what its target needs, and NavigateBack carries nothing.
 */
package app.hallow.android.scenes.community.library

import app.hallow.android.models.Campaign as GivingCampaign
import app.hallow.android.models.Collection
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityChallengeContent
import app.hallow.android.models.community.DailyContent
import app.hallow.android.models.community.GivingCampaignContent

/** Where the community library asks its fragment to go (CommunityLibraryViewModel.events, LibraryFragment). */
sealed interface LibraryNavigation {
    data object NavigateBack : LibraryNavigation
    data class DailyCollection(val section: Collection) : LibraryNavigation
    data class Challenge(val item: CommunityChallengeContent) : LibraryNavigation
    data class CommunityDailyCollection(val item: DailyContent) : LibraryNavigation
    data class Campaign(val item: GivingCampaignContent) : LibraryNavigation
    data class AddContentFromModule(val communityId: Int) : LibraryNavigation
    /**
     * Written fully qualified because this nested class's own name shadows the model type of the
     * same name.
     */
    data class UserProfile(val user: app.hallow.android.models.community.UserProfile) : LibraryNavigation
    data class CommunityDetails(val community: Community) : LibraryNavigation
    /**
     * The model Campaign is imported as GivingCampaign because the nested Campaign case takes that
     * name here.
     */
    data class CampaignOptions(val campaign: GivingCampaign) : LibraryNavigation
}
