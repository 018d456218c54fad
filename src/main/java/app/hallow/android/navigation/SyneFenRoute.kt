/*
 * Serializable navigation route with one required channelId argument and no defaults.
 */
package app.hallow.android.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SyneFenRoute(
    val channelId: Int
)
