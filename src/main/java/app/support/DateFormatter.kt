package app.support

import java.util.Locale
import java.util.TimeZone

/** Formats epoch millis and parses ISO-8601 stamps; the SDK's one implementation is IsoDateFormatter. */
interface DateFormatter {
    fun format(timestamp: Long, pattern: String? = null, zone: TimeZone? = null, locale: Locale? = null): String

    fun parse(timestamp: String?): Long

    fun formatDate(timestamp: Long): String = format(timestamp)

    fun stringFromLong(timestamp: Long): String = format(timestamp)

    companion object {
        val Iso8601: DateFormatter = IsoDateFormatter()

        fun create(): DateFormatter = Iso8601

        fun getInstance(): DateFormatter = Iso8601
    }
}
