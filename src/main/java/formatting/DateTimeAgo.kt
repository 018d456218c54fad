package formatting

import adapters.formatTimeAgo
import android.content.Context
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

/** "How long ago" for a Date, in the device's zone. */
fun Date.formatTimeAgo(context: Context): String =
    ZonedDateTime.ofInstant(toInstant(), ZoneId.systemDefault()).formatTimeAgo(context)
