/*
 * Wraps a list of Icebreaker items under the field name icebreakers.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.community.Icebreaker

data class IcebreakersResponse(
    val icebreakers: List<Icebreaker>
)
