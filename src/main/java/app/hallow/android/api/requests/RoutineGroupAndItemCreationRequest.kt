/*
 * Group time and notification flag plus one item's reference; referenceId is nullable.
 */
package app.hallow.android.api.requests

import java.util.Date

data class RoutineGroupAndItemCreationRequest(
    val time: Date,
    val referenceType: String,
    val referenceId: Long?,
    val sendNotification: Boolean
)
