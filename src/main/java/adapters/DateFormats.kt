/*
 * Extension functions that turn Date, ZonedDateTime and LocalDate values into display strings.
 * Most take the locale from context.getCurrentLocale() and a pattern that is either hard-coded or
 * read from a string resource. Date values pass through formatWithPattern, which builds a
 * SimpleDateFormat; java.time values use DateTimeFormatter.ofPattern with the clock's zone.
 * Functions that compare against "now" take a Clock for both the reference time and the output
 * zone, and several default to the system clock. Nothing is cached or shared: each call builds a
 * new formatter.
 */
package adapters

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateFormat
import app.hallow.android.R
import java.text.SimpleDateFormat
import java.time.Clock
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import timeformat.DateFormatter
import timeformat.FormatConfig

/**
 * Only the epoch milliseconds reach DateFormatter, so this value's own zone is not passed on.
 */
fun ZonedDateTime.formatZonedDateTime(context: Context): String {
    return DateFormatter.format(
        toInstant().toEpochMilli(),
        FormatConfig.Builder().locale(context.getCurrentLocale()).build()
    )
}

fun Date.formatDateLocalized(context: Context): String {
    return DateFormatter.format(
        time,
        FormatConfig.Builder().locale(context.getCurrentLocale()).build()
    )
}

/**
 * The branches are tested in order and the first match picks the pattern resource. For example, a
 * time three days back that is neither today nor yesterday gets the this-week pattern.
 */
fun ZonedDateTime.formatRelativeDay(context: Context, clock: Clock): String {
    val isToday = toLocalDate().equals(LocalDate.now(clock))
    val isYesterday = toLocalDate().equals(LocalDate.now(clock).minusDays(1))
    val format = context.getString(when {
        isToday -> R.string.direct_messages_timestamp_today
        isYesterday -> R.string.direct_messages_timestamp_yesterday
        // This compares instants, so it covers the last 7×24 hours counted back from the clock's
        // current time.
        isAfter(ZonedDateTime.now(clock).minusDays(7)) -> R.string.direct_messages_timestamp_this_week
        // The bound is midnight on the 1st of the month eleven months back. withDayOfMonth keeps
        // this value's time of day, so that eleventh month still passes whenever the time is after
        // midnight.
        withDayOfMonth(1).isAfter(ZonedDateTime.now(clock).minusMonths(11).withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS)) -> R.string.direct_messages_timestamp_this_year
        else -> R.string.direct_messages_timestamp_other
    })

    // The output is in the clock's zone, not the value's own zone, so an instant shows the clock
    // zone's wall time.
    return this.format(DateTimeFormatter
        .ofPattern(format)
        .withZone(clock.zone))
}

fun Date.formatWithPattern(locale: Locale, pattern: String): String {
    return SimpleDateFormat(pattern, locale)
        .format(this)
}

fun Date.formatDateRange(context: Context, endDate: Date): String {
    // A positive count gives the plural "days left" label and zero gives "ends today". Only a
    // negative count goes on to build a month/day range.
    val daysUntil = DateUtils2.getDaysUntil(endDate)
    if (daysUntil > 0)
        return String.getQuantityFormatted(
            context,
            R.plurals.challenge_tile_days_left_label,
            daysUntil,
            daysUntil
        )
    else if (daysUntil == 0)
        return context.getString(R.string.challenge_tile_ends_today)

    val startMonthString = formatWithPattern(context.getCurrentLocale(), "MMM")
    val endMonthString = endDate.formatWithPattern(context.getCurrentLocale(), "MMM")

    // The formatted month abbreviations are compared, not the dates. If both fall in one month,
    // the end month is left out: day 3 to day 9 gives "<month> 3 - 9".
    val dateRange = if (startMonthString != endMonthString)
        "$startMonthString ${DateUtils2.getDayOfMonth(this)} - $endMonthString ${DateUtils2.getDayOfMonth(endDate)}"
    else "$startMonthString ${DateUtils2.getDayOfMonth(this)} - ${DateUtils2.getDayOfMonth(endDate)}"

    // The year suffix comes from the start date alone and is added only when the start is not in
    // the current year.
    return if (DateUtils2.isThisYear(this))
        dateRange
    else "$dateRange, ${formatWithPattern(context.getCurrentLocale(), "yyyy")}"
}

/**
 * Locale.US keeps the digits and layout fixed whatever the user's locale is.
 */
fun LocalDate.formatIsoDate(): String {
    return this.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US))
}

fun Date.formatUsIsoDate(): String {
    return formatWithPattern(Locale.US, "yyyy-MM-dd")
}

fun Date.formatWeekdayNarrow(context: Context): String {
    // Five E letters ask SimpleDateFormat for the narrow weekday name.
    return formatWithPattern(context.getCurrentLocale(), "EEEEE")
}

fun ZonedDateTime.formatSideTimestamp(context: Context, clock: Clock): String {
    return this
        .format(DateTimeFormatter
            .ofPattern(context.getString(R.string.direct_messages_side_timestamp))
            .withZone(clock.zone))
}

/**
 * Each count is whole units truncated by ChronoUnit.between, and the largest unit of at least 1
 * wins. For example, 10 days back gives weekCount 1 and the weeks string. A time in the future
 * gives non-positive counts and falls to "just now".
 */
fun ZonedDateTime.formatTimeAgo(context: Context, clock: Clock = Clock.systemDefaultZone()): String {
    val now = ZonedDateTime.now(clock)

    val yearCount = ChronoUnit.YEARS.between(this, now)
    val monthCount = ChronoUnit.MONTHS.between(this, now)
    val weekCount = ChronoUnit.WEEKS.between(this, now)
    // This is converted to Int for getQuantityString. Since weeks are checked first, any day count
    // that reaches its branch is 1 to 6.
    val dayCount = ChronoUnit.DAYS.between(this, now).toInt()
    val hourCount = ChronoUnit.HOURS.between(this, now)
    val minuteCount = ChronoUnit.MINUTES.between(this, now)

    return when {
        // From one year or one month up, the result is an absolute date from a resource pattern
        // instead of a relative phrase.
        yearCount >= 1 -> this
            .format(DateTimeFormatter
                .ofPattern(context.getString(R.string.direct_messages_time_ago_greater_than_year))
                .withZone(clock.zone))
        monthCount >= 1 -> this
            .format(DateTimeFormatter
                .ofPattern(context.getString(R.string.direct_messages_time_ago_greater_than_week))
                .withZone(clock.zone))
        weekCount >= 1 -> context.getString(R.string.direct_messages_time_ago_weeks, weekCount)
        dayCount >= 1 -> context.resources.getQuantityString(R.plurals.direct_messages_time_ago_days, dayCount, dayCount)
        hourCount >= 1 -> context.getString(R.string.direct_messages_time_ago_hours, hourCount)
        minuteCount >= 1 -> context.getString(R.string.direct_messages_time_ago_minutes, minuteCount)
        else -> context.getString(R.string.direct_messages_time_ago_just_now)
    }
}

fun Date.formatTime(context: Context): String {
    // The device's 24-hour setting picks a fixed "HH:mm". Otherwise the time_format_short resource
    // pattern is used.
    return if (android.text.format.DateFormat.is24HourFormat(context))
        formatWithPattern(context.getCurrentLocale(), "HH:mm")
    else formatTimeShort(context)
}

fun Date.formatDateLong(context: Context): String {
    return formatWithPattern(
            context.getCurrentLocale(),
            context.getString(R.string.date_format_long)
    )
}

fun Date.formatMonthDay(context: Context): String {
    return formatWithPattern(context.getCurrentLocale(), "MMMM d")
}

fun Date.formatDateOlderThanWeek(context: Context): String {
    return formatWithPattern(
            context.getCurrentLocale(),
            context.getString(R.string.direct_messages_time_ago_greater_than_week)
    )
}

fun Date.formatMonthSlashDay(context: Context): String {
    return formatWithPattern(context.getCurrentLocale(), "MM/dd")
}

fun Date.formatRoutineTime(context: Context): String {
    return formatWithPattern(
            context.getCurrentLocale(),
            context.getString(R.string.time_format_routine)
    )
}

fun Date.formatRoutineDate(context: Context): String {
    return formatWithPattern(
            context.getCurrentLocale(),
            context.getString(R.string.date_format_routines)
    )
}

fun Date.formatMonthDayBest(context: Context): String {
    // The platform picks the locale's order for month and day. The replace then strips every
    // period from the result, including any after abbreviations.
    return formatWithPattern(
            context.getCurrentLocale(),
            DateFormat.getBestDateTimePattern(context.getCurrentLocale(), "MMMd")
    ).replace(".", "")
}

fun Date.formatTimeShort(context: Context): String {
    return formatWithPattern(
            context.getCurrentLocale(),
            context.getString(R.string.time_format_short)
    )
}

fun ZonedDateTime.formatStandardZonedDate(context: Context, clock: Clock = Clock.systemDefaultZone()): String {
    return this
        .format(DateTimeFormatter
            .ofPattern(context.getString(R.string.date_format_standard))
            .withZone(clock.zone))
}

fun Date.formatStandardDate(context: Context): String {
    return formatWithPattern(
            context.getCurrentLocale(),
            context.getString(R.string.date_format_standard)
    )
}

/**
 * abs treats past and future alike. Minutes are taken mod 60, so 135 minutes gives hours 2 and
 * minutes 15.
 */
fun ZonedDateTime.formatElapsedHoursMinutes(context: Context, clock: Clock = Clock.systemDefaultZone()): String {
    val now = ZonedDateTime.now(clock)
    val elapsedHours = abs(ChronoUnit.HOURS.between(this, now))
    val elapsedMinutes = abs(ChronoUnit.MINUTES.between(this, now)) % 60

    val measures = ArrayList<Measure>()

    // Zero parts are left out, so 2 h 0 min formats only hours. Under one minute, neither part is
    // added and formatMeasures gets an empty array.
    if (elapsedHours > 0L) measures.add(Measure(elapsedHours, MeasureUnit.HOUR))
    if (elapsedMinutes > 0L) measures.add(Measure(elapsedMinutes, MeasureUnit.MINUTE))

    val formatter = MeasureFormat.getInstance(
        context.getCurrentLocale(),
        MeasureFormat.FormatWidth.SHORT
    )

    return formatter.formatMeasures(*measures.toTypedArray())
}

fun ZonedDateTime.formatTriviaDay(context: Context, clock: Clock = Clock.systemDefaultZone()): String {
    return this
        .format(DateTimeFormatter
            .ofPattern(context.getString(R.string.date_format_trivia_day))
            .withZone(clock.zone))
}

fun LocalDate.formatTriviaLeaderboardDate(context: Context, clock: Clock = Clock.systemDefaultZone()): String {
    return this
        .format(DateTimeFormatter
            .ofPattern(context.getString(R.string.date_format_trivia_leaderboard))
            .withZone(clock.zone))
}

/** The standard date text of [date] (the call form the section items use). */
fun formatDate(date: Date, context: Context): String = date.formatStandardDate(context)

/**
 * This overload keeps the default system clock, so the output uses the system default zone.
 */
fun formatDate(date: ZonedDateTime, context: Context): String = date.formatStandardZonedDate(context)
