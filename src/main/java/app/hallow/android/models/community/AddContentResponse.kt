package app.hallow.android.models.community

import app.hallow.android.models.CommunityChallengeDetailModel

/** What adding content created: a community challenge or a community daily. */
data class AddContentResponse(
    val communityChallengeDetails: CommunityChallengeDetailModel?,
    val communityDaily: CommunityDaily?,
)
