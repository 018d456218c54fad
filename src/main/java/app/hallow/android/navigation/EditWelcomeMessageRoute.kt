/*
 * Serializable navigation route whose only argument is a whole Community object.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import kotlinx.serialization.Serializable

@Serializable
data class EditWelcomeMessageRoute(val community: Community)
