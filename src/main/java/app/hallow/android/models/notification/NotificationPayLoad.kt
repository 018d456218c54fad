/*
 * An optional link, image URL and type string carried inside a notification body.
 */
package app.hallow.android.models.notification

data class NotificationPayLoad(
    val url: String?,
    val imageUrl: String?,
    val notificationType: String?
)
