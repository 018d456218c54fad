package reporting

import android.content.Context
import android.util.Log
import com.bugsnag.android.Bugsnag

/** Logs [throwable] under [message] and sends it to the crash reporter; the caller decides whether to go on. */
fun Context.reportError(message: String, throwable: Throwable) {
    Log.e(message, throwable.message, throwable)
    Bugsnag.notify(throwable)
}
