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

/** How many words (runs of non-blank characters) the text holds. */
fun String.wordCount(): Int = Regex("\\S+").findAll(this).count()

/** The text up to the end of its [count]th word (all of it when it has fewer). */
fun String.takeWords(count: Int): String =
    Regex("\\S+").findAll(this).elementAtOrNull(count - 1)?.let { substring(0, it.range.last + 1) } ?: this

/** Whether the text ends a sentence or clause (. , ; : ! ?), where a reader pauses. */
fun String.endsWithPause(): Boolean = trimEnd().lastOrNull()?.let { it in ".,;:!?" } == true
