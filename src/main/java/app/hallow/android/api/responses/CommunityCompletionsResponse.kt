/*
 * Wraps a results list of PrayerCompletion items from a community response.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.community.PrayerCompletion

data class CommunityCompletionsResponse(
    val results: List<PrayerCompletion>,
)
