/*
 * This is the closed set of destinations the pray-with-community screen emits. Skip and
 * CreateCommunity carry the collection or content id their target needs.
 */
package app.hallow.android.scenes.community.praywithcommunity

import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Collection

/**
 * Where the pray-with-community screen sends the user next.
 */
sealed interface PrayWithCommunityNavigation {
    data class Skip(val collection: Collection) : PrayWithCommunityNavigation
    data object Back : PrayWithCommunityNavigation
    data class OpenDeeplink(val deeplink: Deeplink) : PrayWithCommunityNavigation
    data class CreateCommunity(val contentId: Int) : PrayWithCommunityNavigation
    data object SignIn : PrayWithCommunityNavigation
    data object FindParish : PrayWithCommunityNavigation
}
