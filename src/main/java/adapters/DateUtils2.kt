/*
 * Extension functions on java.util.Date for calendar arithmetic, checks against the current time,
 * countdown parts, and snapping to month, week, hour or quarter-hour boundaries. Each helper
 * builds a fresh Calendar in the default time zone and locale, changes it, and returns the Date it
 * yields, so the receiver is left untouched. Checks against now call Date() anew on every call, so
 * two checks made in a row can see different instants. The DateUtils2 object at the end forwards a
 * subset of these to static methods for Java callers.
 */
package adapters

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The epoch instant. The getter makes a new Date on each read, so mutating one result does not
 * affect the next read.
 */
val minDate: Date
    get() = Date(0L)

val maxDate: Date
    get() = Date(Long.MAX_VALUE)

/**
 * Number arguments go through toInt, so fractions are dropped: 1.9 hours subtracts one hour. In
 * add, Calendar.HOUR moves by whole hours just as HOUR_OF_DAY would.
 */
fun Date.subtractHours(hours: Number): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.HOUR, -hours.toInt())
    return calendar.time
}

/**
 * Rolls over month and year ends: Jan 31 plus 1 gives Feb 1, and a negative count moves backwards.
 */
fun Date.addDays(days: Number): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.DAY_OF_MONTH, days.toInt())
    return calendar.time
}

fun Date.addHours(hours: Number): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.HOUR, hours.toInt())
    return calendar.time
}

fun Date.addMilliseconds(milliseconds: Number): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.MILLISECOND, milliseconds.toInt())
    return calendar.time
}

fun Date.addMinutes(minutes: Number): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.MINUTE, minutes.toInt())
    return calendar.time
}

/**
 * When the target month is shorter, the day is clamped: Jan 31 plus one month gives Feb 28, or Feb
 * 29 in a leap year.
 */
fun Date.addMonths(months: Number): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.MONTH, months.toInt())
    return calendar.time
}

fun Date.addSeconds(seconds: Number): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.SECOND, seconds.toInt())
    return calendar.time
}

/**
 * Strictly before now; a date equal to now is neither past nor future.
 */
fun Date.isPast() = this.time - Date().time < 0

/**
 * Counts calendar days and is positive when the receiver is later. Both dates are cut to local
 * midnight and shifted by their zone and DST offsets, so the difference is a whole number of local
 * days even across a DST change. For example, 10 Mar 23:00 against 9 Mar 01:00 gives 1, not 0.
 */
fun Date.daysBetween(date: Date): Int {
    val calendar1 = Calendar.getInstance().apply {
        time = this@daysBetween
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    val calendar2 = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    val diffInMillis = (calendar1.timeInMillis + calendar1.get(Calendar.ZONE_OFFSET) + calendar1.get(Calendar.DST_OFFSET)) -
            (calendar2.timeInMillis + calendar2.get(Calendar.ZONE_OFFSET) + calendar2.get(Calendar.DST_OFFSET))
    return TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt()
}

/**
 * True once the receiver plus the span has reached now, so a date exactly two hours old counts as
 * older than 2 HOURS.
 */
fun Date.isOlderThan(number: Long, timeUnit: TimeUnit): Boolean =
        this.time + timeUnit.toMillis(number) <= Date().time

/**
 * Positive for future dates and negative for past ones; the countdown getters below are derived
 * from it.
 */
fun Date.diffMillisFromNow() = this.time - Date().time

/**
 * Compares year and day of year in the default zone, so two instants can match in one zone and not
 * in another.
 */
fun Date.isSameDay(date: Date): Boolean {
    val startCalendar = this.toCalendar()
    val endCalendar = date.toCalendar()

    return startCalendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR) &&
            startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
}

fun Date.isSameYear(date: Date): Boolean {
    val startCalendar = this.toCalendar()
    val endCalendar = date.toCalendar()

    return startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
}

fun Date.isThisYear(): Boolean = this.isSameYear(Date())

fun Date.isToday(): Boolean = this.isSameDay(Date())

/**
 * True when more than the given hours have passed since the receiver, that is, when the receiver
 * plus hours is already past.
 */
fun Date.isBeforeAddingHours(hours: Int): Boolean = this.addHours(hours).isPast()

/**
 * The minutes are subtracted before the future check, so this is true only when the receiver lies
 * more than that many minutes after now.
 */
fun Date.isAfterMinutesAgo(minutes: Int): Boolean = this.addMinutes(-minutes).isFuture()

fun Date.isBeforeAddingMilliseconds(milliseconds: Int) =
        this.addMilliseconds(milliseconds).isPast()

fun Date.isBeforeAddingMinutes(minutes: Int) = this.addMinutes(minutes).isPast()

fun Date.isFuture() = this.time - Date().time > 0

fun Date.isBeforeAddingSeconds(seconds: Int) = this.addSeconds(seconds).isPast()

fun Date.getDayOfMonth(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Minute part of the countdown to the receiver. With the parts below, 1 day 2 h 3 min 4 s ahead
 * gives days 1, hours 2, minutes 3, seconds 4. Past dates give negative parts because Kotlin's %
 * keeps the dividend's sign, and each call reads now separately.
 */
fun Date.getMinutes(): Int = ((diffMillisFromNow() / (1000 * 60)) % 60).toInt()

fun Date.getHours(): Int = (diffMillisFromNow() / (1000 * 60 * 60) % 24).toInt()

fun Date.getDaysUntil(): Int = (diffMillisFromNow() / (1000 * 60 * 60 * 24)).toInt()

/**
 * Only the day changes; the receiver's time of day is kept.
 */
fun Date.startOfMonth(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
    return calendar.time
}

/**
 * Uses the month's actual length, so a date in Feb 2024 lands on the 29th, with the time of day
 * kept.
 */
fun Date.endOfMonth(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
    return calendar.time
}

/**
 * Returns midnight on the locale's first day of the week that contains the receiver: Sunday for
 * Locale.US, Monday in many other locales. Cleared minute, second and millisecond fields are
 * computed as zero.
 */
fun Date.startOfWeek(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this

    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.clear(Calendar.MINUTE)
    calendar.clear(Calendar.SECOND)
    calendar.clear(Calendar.MILLISECOND)
    calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)

    return calendar.time
}

fun Date.getSeconds(): Int {
    return ((diffMillisFromNow() / 1000) % 60).toInt()
}

/**
 * dayOfWeek takes Calendar constants (SUNDAY = 1 through SATURDAY = 7) and moves within the
 * receiver's week as bounded by the locale's first day. The time of day is kept.
 */
fun Date.withDayOfWeek(dayOfWeek: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar[Calendar.DAY_OF_WEEK] = dayOfWeek

    return calendar.time
}

/**
 * Seconds of 30 and up round up: 10:15:30 becomes 10:16:00. Milliseconds play no part, so
 * 10:15:29.999 becomes 10:15:00.
 */
fun Date.roundToNearestMinute(): Date {
    val calendar = this.toCalendar()
    val seconds = calendar.get(Calendar.SECOND)

    if (seconds >= 30) {
        calendar.add(Calendar.MINUTE, 1)
    }

    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.time
}

/**
 * Same rule at the hour: 10:30 becomes 11:00, and 10:29:59 becomes 10:00.
 */
fun Date.roundToNearestHour(): Date {
    val calendar = this.toCalendar()
    val minutes = calendar.get(Calendar.MINUTE)

    if (minutes >= 30) {
        calendar.add(Calendar.HOUR, 1)
    }

    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.time
}

// Rounds the minutes to the nearest quarter hour.
fun Date.floorToQuarterHour(): Date {
    val calendar = this.toCalendar()
    val minutes = calendar.get(Calendar.MINUTE)
    val remainder = minutes % 15

    // Remainders 0 to 7 round down and 8 to 14 round up: 10:07 gives 10:00, and 10:08 gives 10:15.
    val newMinutes = if (remainder < 8) {
        minutes - remainder
    } else {
        minutes + (15 - remainder)
    }

    // newMinutes can reach 60, for example from 10:53. The default lenient Calendar carries it
    // into the next hour, giving 11:00.
    calendar.set(Calendar.MINUTE, newMinutes)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.time
}

/**
 * Uses the default time zone and locale, like the other helpers here.
 */
fun Date.toCalendar(): Calendar {
    return Calendar.getInstance().apply {
        time = this@toCalendar
    }
}

/**
 * Returns Calendar constants, from 1 for Sunday through 7 for Saturday, in the default zone.
 */
fun Date.getDayOfWeek(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.DAY_OF_WEEK)
}

/** The date helpers above in the DateUtils2.name(date, ...) form their callers use. */
object DateUtils2 {
    /**
     * Qualified with the package so it reads the top-level property rather than this one, which
     * would call itself without end.
     */
    @JvmStatic val minDate: Date get() = adapters.minDate
    @JvmStatic fun addDays(date: Date, days: Number) = date.addDays(days)
    @JvmStatic fun addMonths(date: Date, months: Number) = date.addMonths(months)
    @JvmStatic fun diffMillisFromNow(date: Date) = date.diffMillisFromNow()
    @JvmStatic fun endOfMonth(date: Date) = date.endOfMonth()
    @JvmStatic fun startOfMonth(date: Date) = date.startOfMonth()
    @JvmStatic fun getDayOfMonth(date: Date) = date.getDayOfMonth()
    @JvmStatic fun getDaysUntil(date: Date) = date.getDaysUntil()
    @JvmStatic fun getHours(date: Date) = date.getHours()
    @JvmStatic fun getMinutes(date: Date) = date.getMinutes()
    @JvmStatic fun getSeconds(date: Date) = date.getSeconds()
    @JvmStatic fun isBeforeAddingMilliseconds(date: Date, milliseconds: Int) = date.isBeforeAddingMilliseconds(milliseconds)
    @JvmStatic fun isBeforeAddingMinutes(date: Date, minutes: Int) = date.isBeforeAddingMinutes(minutes)
    @JvmStatic fun isBeforeAddingSeconds(date: Date, seconds: Int) = date.isBeforeAddingSeconds(seconds)
    @JvmStatic fun isOlderThan(date: Date, number: Long, timeUnit: TimeUnit) = date.isOlderThan(number, timeUnit)
    @JvmStatic fun isPast(date: Date) = date.isPast()
    @JvmStatic fun isThisYear(date: Date) = date.isThisYear()
    @JvmStatic fun toCalendar(date: Date) = date.toCalendar()
    @JvmStatic fun withDayOfWeek(date: Date, dayOfWeek: Int) = date.withDayOfWeek(dayOfWeek)
}
