package extensions

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Reads an ISO-8601 date-time ("2024-05-01T07:30:00Z"), or a time of day ("07:30") as that time
 * today; null when the text is neither.
 */
fun String.toDateTime(): Date? = try {
    Date.from(OffsetDateTime.parse(this).toInstant())
} catch (e: DateTimeParseException) {
    try {
        Date.from(LocalTime.parse(this).atDate(LocalDate.now()).atZone(ZoneId.systemDefault()).toInstant())
    } catch (e: DateTimeParseException) {
        null
    }
}
