package app.hallow.android.models.routine

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date

@Parcelize
data class Routine(
    val id: Long,
    val timestamp: Date,
    val sendNotification: Boolean,
    val items: List<RoutineItem>
) : Parcelable {

    // Timestamp of the first item that has a session, else the routine's own timestamp
    val firstIteration: Date
        get() = items.firstNotNullOfOrNull {
            // Takes the first session in list order, not the earliest; an empty list falls back to
            // timestamp.
            it.session
        }?.timestamp ?: timestamp

    // First iteration if it is not in the past, otherwise the earliest whole number of days later
    // that is not in the past
    val nextIterationZoned: ZonedDateTime
        get() {
            // plusDays works in local time, so across a DST change the wall-clock time stays the
            // same.
            val date = ZonedDateTime.ofInstant(firstIteration.toInstant(), ZoneId.systemDefault())
            val now = ZonedDateTime.now(ZoneId.systemDefault())
            if (date.isAfter(now) || date.isEqual(now)) {
                return date
            } else {
                // Adds whole days until not in the past: 08:00 yesterday, at 09:00 now, gives 08:00 tomorrow.
                var next = date.plusDays(ChronoUnit.DAYS.between(date, now))
                if (next.isBefore(now)) {
                    next = next.plusDays(1)
                }
                return next
            }
        }
}
