/*
 * Orders community playlist entries by their inner content's order value, smallest first, for use
 * with sortedWith.
 */
package app.hallow.challenge

import app.hallow.android.models.CommunityPlaylistContent

class PlaylistOrderComparator : Comparator<CommunityPlaylistContent> {
    override fun compare(first: CommunityPlaylistContent, second: CommunityPlaylistContent): Int {
        return compareValues(first.content.order, second.content.order)
    }
}
