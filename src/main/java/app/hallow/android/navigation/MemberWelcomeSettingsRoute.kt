/*
 * Serializable navigation route whose only argument is a required Community.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import kotlinx.serialization.Serializable

@Serializable
data class MemberWelcomeSettingsRoute(val community: Community)
