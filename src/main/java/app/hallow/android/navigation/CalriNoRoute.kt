/*
 * Serializable navigation route whose only argument is a Community object.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import kotlinx.serialization.Serializable

@Serializable
data class CalriNoRoute(val community: Community)
