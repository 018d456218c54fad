/*
 * Request body that carries only the new time for a schedule.
 */
package app.hallow.android.api.requests

import java.util.Date

data class ScheduleUpdateRequest(
    val time: Date
)
