/*
 * Holds the optional link URL and image URL that come with a group notification.
 */
package app.hallow.android.models.notification

data class GroupNotificationPayLoad(
    val url: String?,
    val imageUrl: String?
)
