/*
 * Serializable route carrying a required Collection, with contentId defaulting to -1 when omitted.
 */
package app.hallow.android.navigation

import app.hallow.android.models.Collection
import kotlinx.serialization.Serializable

@Serializable
data class PrayWithCommunityRoute(val collection: Collection, val contentId: Int = -1)
