/*
 * Stands in for the time-ago formatting library (package timeformat), which no registry serves:
 * DateFormatter.format gives the time since an instant as relative text ("5 minutes ago"),
 * through Android's own relative-time formatting.
 */
package timeformat

import android.text.format.DateUtils
import java.util.Locale

class FormatConfig private constructor(val locale: Locale?) {
    class Builder {
        private var locale: Locale? = null

        fun locale(locale: Locale?) = apply { this.locale = locale }

        fun build() = FormatConfig(locale)
    }
}

object DateFormatter {
    @JvmStatic @JvmOverloads
    fun format(timeMillis: Long, config: FormatConfig = FormatConfig.Builder().build()): String =
        DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
