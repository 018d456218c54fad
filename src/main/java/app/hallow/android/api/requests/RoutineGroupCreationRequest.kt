/*
 * Carries only a time and whether to send a notification.
 */
package app.hallow.android.api.requests

import java.util.Date

data class RoutineGroupCreationRequest(
    val time: Date,
    val sendNotification: Boolean
)
