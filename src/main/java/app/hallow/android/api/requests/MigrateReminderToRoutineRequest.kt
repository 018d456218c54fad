/*
 * Request payload made of a single Date value named time.
 */
package app.hallow.android.api.requests

import java.util.Date

data class MigrateReminderToRoutineRequest(
    val time: Date
)
