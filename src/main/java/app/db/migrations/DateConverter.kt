/*
 * Room type converters. Each pair maps a value to a storable column and back, and null passes
 * through as null. fromDate and toDate carry no @TypeConverter and only forward to the timestamp
 * pair, so Room itself calls the annotated methods only.
 */
package app.db.migrations

import androidx.room.TypeConverter
import models.CurrentPrayerSessionIntention.IntentionType
import java.time.Period
import java.time.ZonedDateTime
import java.util.Date

/** The database's type converters: dates as epoch millis, periods and zoned times as ISO text. */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    fun fromDate(date: Date?): Long? = toTimestamp(date)

    fun toDate(value: Long?): Date? = fromTimestamp(value)

    @TypeConverter
    fun toPeriodString(period: Period?): String? = period?.toString()

    /**
     * Period.parse throws DateTimeParseException on text that is not ISO-8601. For example, "P1M"
     * written by toPeriodString parses back to a period of one month.
     */
    @TypeConverter
    fun fromPeriodString(value: String?): Period? = value?.let { Period.parse(it) }

    @TypeConverter
    fun fromZonedDateTime(value: ZonedDateTime?): String? = value?.toString()

    @TypeConverter
    fun toZonedDateTime(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it) }

    @TypeConverter
    fun fromIntentionType(type: IntentionType): Int = type.code

    @TypeConverter
    fun toIntentionType(code: Int): IntentionType = IntentionType.fromCode(code)
}
