/*
 * Pairs a challenge with its playlist content list. This is a plain holder with no parceling.
 */
package app.hallow.android.models.community

import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.PlaylistContent

data class CommunityChallengeDetails(
    val communityChallenge: CommunityChallenge,
    val playlistContent: List<PlaylistContent>
)
