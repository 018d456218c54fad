/*
 * Sealed set of navigation destinations, each carrying the data its destination needs, so a `when`
 * over NavigationEvent can cover every case without an else branch. Argument-free destinations are
 * data objects.
 */
package community.filter

import app.hallow.android.api.responses.PromoResponse
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Post
import zalnolio.CommunityEntryPoint

sealed interface NavigationEvent {
    /**
     * The id is required, while the Post defaults to null, so this event can be built from an id
     * alone.
     */
    data class PostDetails(
        val postId: Int,
        val post: Post? = null,
    ) : NavigationEvent
    /**
     * Like PostDetails, this needs only the id, and the Community is optional.
     */
    data class CommunityDetails(val communityId : Int, val community: Community? = null) : NavigationEvent

    data class CommunityMembers(val community: Community) : NavigationEvent
    data class ToMemberWelcome(val community: Community) : NavigationEvent
    data class ToCommunityJoined(val community: Community) : NavigationEvent
    data class ToCommunityDirectMessages(val community: Community) : NavigationEvent
    data object CreateCommunity : NavigationEvent
    data object FindCommunity : NavigationEvent
    data object Login : NavigationEvent
    data object Settings : NavigationEvent

    /**
     * communityName is nullable but has no default, so callers must pass it explicitly, even as
     * null.
     */
    data class AccountCreation(val entryPoint: CommunityEntryPoint, val communityName: String? ) : NavigationEvent
    data class OpenLink(val link: String) : NavigationEvent

    data class OpenDeeplink(val link: Deeplink) : NavigationEvent

    data class SmallGroups(val community: Community) : NavigationEvent

    /**
     * Both the community and the promo are required.
     */
    data class OpenWebPayment(val community: Community, val promo: PromoResponse.Promo) : NavigationEvent
}
