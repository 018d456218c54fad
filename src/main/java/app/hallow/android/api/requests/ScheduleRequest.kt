/*
 * Request body pairing a group and a prayer with a scheduled time.
 */
package app.hallow.android.api.requests

import java.util.Date

data class ScheduleRequest(
    val groupId: Int,
    val prayerId: Int,
    val time: Date
)
