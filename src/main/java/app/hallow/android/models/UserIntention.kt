/*
 * Either a personal Intention or a CommunityUser to pray for; only these two cases.
 */
package app.hallow.android.models

import app.hallow.android.models.community.CommunityUser

sealed class UserIntention() {
    class Personal(val intention: Intention) : UserIntention()
    class PrayFor(val communityUser: CommunityUser) : UserIntention()
}
