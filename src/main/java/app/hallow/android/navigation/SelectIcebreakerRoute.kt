/*
 * Serializable route carrying a Community and an Icebreaker list, so kotlinx.serialization needs
 * both types serializable.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Icebreaker
import kotlinx.serialization.Serializable

@Serializable
data class SelectIcebreakerRoute(val community: Community, val icebreakers: List<Icebreaker>)
