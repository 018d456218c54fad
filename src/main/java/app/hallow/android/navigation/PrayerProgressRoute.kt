/*
 * Serializable navigation route for prayer progress; showEditGoal defaults to false.
 */
package app.hallow.android.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PrayerProgressRoute(val showEditGoal: Boolean = false)
