/*
 * Builds the NavDirections used to leave the community landing. Each is an action id plus a Bundle
 * whose keys its destination reads, except search, which is delegated to
 * zenvivia.CommunitySearchDirections.
 */
package app.hallow.android.scenes.community.landing

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.community.Community

/** The actions that leave the community landing, each with the arguments its destination reads. */
object CommunityLandingFragmentDirections {
    /**
     * Being a data class, it compares by id and bundle. Actions without arguments get an empty
     * Bundle.
     */
    private data class Action(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

    fun toCreateCommunity(): NavDirections = Action(R.id.to_create_community)

    fun toCommunityList(): NavDirections = Action(R.id.to_community_list)

    fun toCommunityTab(tab: Int): NavDirections = Action(R.id.to_community_tab, bundleOf("tab" to tab))

    fun toSearch(query: String?): NavDirections = zenvivia.CommunitySearchDirections.create(query)

    fun toCommunityCreatePrompt(): NavDirections = Action(R.id.to_community_create_prompt)

    /**
     * The bundle keys must match the argument names the overview destination reads.
     */
    fun toCommunityOverview(communityId: Int, communityType: Community.Type, isLaunched: Boolean, communityName: String): NavDirections =
        Action(
            R.id.to_community_overview,
            bundleOf("communityId" to communityId, "communityType" to communityType, "isLaunched" to isLaunched, "communityName" to communityName)
        )
}
