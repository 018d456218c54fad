/*
 * Serializable navigation route carrying one required UserProfile as its only argument.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.UserProfile
import kotlinx.serialization.Serializable

@Serializable
data class PrayForUserRoute(val user: UserProfile)
