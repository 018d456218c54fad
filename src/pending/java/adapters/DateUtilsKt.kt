package adapters

import `j$`.time.Clock
import `j$`.time.ZonedDateTime
import `j$`.time.temporal.ChronoUnit
import `j$`.util.DesugarDate
import java.util.Date

fun ZonedDateTime.isToday(clock: Clock) = ChronoUnit.DAYS.between(this, ZonedDateTime.now(clock)) == 0L

fun ZonedDateTime.toDate(): Date = DesugarDate.from(this.toInstant())
