/*
 * Converts between epoch timestamps and UTC date strings with millisecond precision, using the
 * ISO-style pattern when no pattern is given. format renders a millisecond timestamp; parse tries
 * the US locale first and then the device default locale, and yields 0 when the input is empty or
 * neither attempt succeeds.
 */
package app.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class IsoDateFormatter : DateFormatter {

    companion object {
        private val utc = TimeZone.getTimeZone("UTC")
    }

    /**
     * Builds a new SimpleDateFormat on each call and fixes it to UTC, so the trailing 'Z' is read
     * as UTC. The result is whole seconds since the epoch, for example "1970-01-01T00:00:01.500Z"
     * gives 1. Any parse exception becomes null.
     */
    private fun parseTimestamp(s: String, locale: Locale): Long? {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
            format.timeZone = utc
            format.parse(s)?.let { date ->
                date.time / 1000
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun format(timestamp: Long, pattern: String?, zone: TimeZone?, locale: Locale?): String {
        val format = SimpleDateFormat(
            pattern ?: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            locale ?: Locale.US
        )

        format.timeZone = zone ?: utc

        return format.format(Date(timestamp))
    }

    override fun parse(timestamp: String?): Long {
        if (timestamp.isNullOrEmpty()) {
            return 0
        }

        // The US locale is tried first so month and digit text parse the same way on any device.
        parseTimestamp(timestamp, Locale.US)?.let {
            return it
        }

        parseTimestamp(timestamp, Locale.getDefault())?.let {
            return it
        }

        return 0
    }
}
