/*
 * Compares and converts ZonedDateTime values, judging "today" in the value's own zone.
 */
package adapters

import java.time.Clock
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Date

fun ZonedDateTime.isToday(clock: Clock) = toLocalDate() == LocalDate.now(clock.withZone(zone))

fun ZonedDateTime.toDate(): Date = Date.from(this.toInstant())
