/*
 * Request body for an intro post with its question, its answer and how long the member has
 * attended.
 */
package app.hallow.android.api.requests

import app.hallow.android.models.community.CommunityAttendanceOption

data class CreateIntroPostWithAllDataRequest(
    val question: String,
    val answer: String,
    val membershipLength: CommunityAttendanceOption,
)
