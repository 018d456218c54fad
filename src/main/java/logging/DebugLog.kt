package logging

import android.util.Log

/** Debug and error lines of the player and widget code, written to Logcat under the caller's tag. */
object DebugLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

/** The media player state machine's default logger. */
fun defaultMPStateMachineLogger(tag: String, message: String) = DebugLog.d(tag, message)
