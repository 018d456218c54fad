/*
 * Maps each kind of community content to a LibraryItem with a single when over its subtype,
 * picking which nested object supplies the title, image, poster and dates. For the subtypes with
 * an admin flag, the poster is the community name when that flag is set and the organizer's name
 * otherwise. Removability is decided per subtype, and canManage is read only for challenges.
 */
package content

import app.hallow.android.models.community.CollectionAndSessionContent
import app.hallow.android.models.community.CollectionContent
import app.hallow.android.models.community.CommunityChallengeContent
import app.hallow.android.models.community.CommunityContent
import app.hallow.android.models.community.DailyContent
import app.hallow.android.models.community.GivingCampaignContent
import adapters.isPast

/**
 * The when has no else branch, so it compiles only if these five subtypes cover every
 * CommunityContent; a new subtype needs its own branch here.
 */
fun CommunityContent.toLibraryItem(canManage: Boolean): LibraryItem {
    return when (this) {
        is CollectionAndSessionContent -> {
            val id = this.id
            val title = this.collection.title
            val poster = this.community.name
            // A missing prayer counts as no access.
            val hasAccess = this.prayer?.hasAccess ?: false
            val image = this.collection.images.medium
            val startDate = this.collection.availableAt
            val endDate = this.collection.endsAt

            // Collection-and-session items are never removable, so the default isMoreMenuVisible
            // depends on collection.hasJoined alone.
            LibraryItem(
                id,
                image,
                poster,
                true,
                hasAccess,
                title,
                startDate,
                endDate,
                this,
                false,
                collection.hasJoined
            )
        }
        is CommunityChallengeContent -> {
            val id = this.id
            val title = this.communityChallenge.contentTitle
            val poster =
                if (this.communityChallenge.isOrganizerAdmin) this.community.name else this.communityChallenge.organizer.name
            val hasAccess = this.playlistContent?.content?.hasAccess ?: false
            val image = this.communityChallenge.contentImage.medium
            // Removal is allowed only while endsAt.isPast() is false, and then only for a manager
            // or an organizer who isSelf. For example, canManage true with isPast true gives
            // canRemove false.
            val isPast = this.communityChallenge.endsAt.isPast()
            val startDate = this.communityChallenge.startsAt
            val endDate = this.communityChallenge.endsAt
            LibraryItem(
                id,
                image,
                poster,
                this.communityChallenge.isOrganizerAdmin,
                hasAccess,
                title,
                startDate,
                endDate,
                this,
                !isPast && (canManage || this.communityChallenge.organizer.isSelf),
                isJoined = communityChallenge.hasJoined
            )
        }
        is DailyContent -> {
            val id = this.id
            val title = this.communityDaily.collection.title
            val poster =
                if (this.communityDaily.isOrganizerAdmin) this.community.name else this.communityDaily.organizer.fullName
            val hasAccess = this.communityDaily.collection.hasAccess
            val image = this.communityDaily.collection.images.medium
            // Daily items carry no dates, and removal follows communityDaily.canDelete.
            LibraryItem(
                id,
                image,
                poster,
                this.communityDaily.isOrganizerAdmin,
                hasAccess,
                title,
                null,
                null,
                this,
                communityDaily.canDelete,
                isJoined = communityDaily.hasJoined,
            )
        }
        is GivingCampaignContent -> {
            val id = this.id
            val title = this.campaign.name
            val poster = this.community.name
            // Giving campaigns always count as accessible. A campaign without an image gets an
            // empty image string.
            val hasAccess = true
            val image = this.campaign.image?.medium ?: ""
            val startDate = this.campaign.startsAt
            val endDate = this.campaign.endsAt
            // canRemove and isJoined are both false here, so isMoreMenuVisible is forced to true
            // explicitly rather than left to its default.
            LibraryItem(
                id,
                image,
                poster,
                true,
                hasAccess,
                title,
                startDate,
                endDate,
                this,
                false,
                isJoined = false,
                isMoreMenuVisible = true,
            )
        }
        is CollectionContent -> {
            // Plain collections are never removable or joined, so the default leaves
            // isMoreMenuVisible false.
            LibraryItem(
                id,
                collection.images.medium,
                if (this.isOrganizerAdmin) this.community.name else this.organizer.fullName,
                isOrganizerAdmin,
                collection.hasAccess,
                collection.title,
                null,
                null,
                this,
                false,
                isJoined = false
            )
        }
    }
}
