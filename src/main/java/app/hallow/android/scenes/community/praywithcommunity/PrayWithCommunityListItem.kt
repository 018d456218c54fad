/*
 * Pairs a community with how its row in the selection list is shown and how it reacts to taps.
 */
package app.hallow.android.scenes.community.praywithcommunity

import app.hallow.android.models.community.Community

data class PrayWithCommunityListItem(
    val community: Community,
    val status: ListItemStatus = ListItemStatus.DEFAULT
) {
    enum class ListItemStatus {
        DEFAULT,
        SELECTED,
        RESTRICTED,
        WAITLIST,
    }
}
