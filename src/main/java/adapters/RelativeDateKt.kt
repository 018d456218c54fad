package adapters

import android.content.Context
import android.text.format.DateUtils
import java.time.ZonedDateTime

/** The time if this lies today, else the date, in the device's locale and format. */
fun ZonedDateTime.toRelativeDateString(context: Context): String =
    DateUtils.getRelativeTimeSpanString(context, toInstant().toEpochMilli()).toString()
