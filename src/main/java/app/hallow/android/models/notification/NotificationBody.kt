/*
 * The content of a notification: a title and message, plus an optional image URL and payload.
 */
package app.hallow.android.models.notification

data class NotificationBody(
    val title: String,
    val message: String,
    val imageUrl: String?,
    val payload: NotificationPayLoad?
)
