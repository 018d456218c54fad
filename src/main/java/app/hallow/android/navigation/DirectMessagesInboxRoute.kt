package app.hallow.android.navigation

import kotlinx.serialization.Serializable

/** Nav graph destination for the DM inbox. */
@Serializable
data class DirectMessagesInboxRoute(
    val channelId: Int = -1,
)
