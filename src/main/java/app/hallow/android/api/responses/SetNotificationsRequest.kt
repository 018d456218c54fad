/*
 * Single required flag saying whether notifications are enabled; nothing else is carried.
 */
package app.hallow.android.api.responses

data class SetNotificationsRequest(
    val notificationsEnabled: Boolean,
)
