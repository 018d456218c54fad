package adapters

import java.time.Clock
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date

fun ZonedDateTime.isToday(clock: Clock) = ChronoUnit.DAYS.between(toLocalDate(), LocalDate.now(clock.withZone(zone))) == 0L

fun ZonedDateTime.toDate(): Date = Date.from(this.toInstant())
