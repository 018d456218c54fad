/*
 * Holds a group notification's title, message, optional image URL and optional payload.
 */
package app.hallow.android.models.notification

data class GroupNotificationBody(
    val title: String,
    val message: String,
    val imageUrl: String?,
    val payload: GroupNotificationPayLoad?
)
