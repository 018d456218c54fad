/*
 * Serializable navigation route that carries one required Community as its argument.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import kotlinx.serialization.Serializable

@Serializable
data class PeltaNiaRoute(val community: Community)
