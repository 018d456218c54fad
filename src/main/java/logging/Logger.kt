package logging

import android.util.Log

/** The levels a [Logger] writes from; a message below the set level is dropped. */
enum class LogLevel { DEBUG, INFO, WARN, ERROR }

/** Writes the paywall and billing code's messages to Logcat under one tag, from [LogLevel.WARN] up unless set lower. */
open class Logger(private val tag: String = "Helium") {
    private var level = LogLevel.WARN

    fun setLogLevel(level: LogLevel) {
        this.level = level
    }

    fun d(message: String) = write(LogLevel.DEBUG, message)

    fun debug(message: String) = write(LogLevel.DEBUG, message)

    fun log(message: String) = write(LogLevel.INFO, message)

    fun info(message: String) = write(LogLevel.INFO, message)

    fun warn(message: String) = write(LogLevel.WARN, message)

    fun error(message: String) = write(LogLevel.ERROR, message)

    private fun write(at: LogLevel, message: String) {
        if (at < level) return
        when (at) {
            LogLevel.DEBUG -> Log.d(tag, message)
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.WARN -> Log.w(tag, message)
            LogLevel.ERROR -> Log.e(tag, message)
        }
    }

    companion object {
        fun default(): Logger = Logger()

        fun create(): Logger = Logger()

        @JvmStatic
        fun logError(tag: String, message: String, throwable: Throwable?) {
            Log.e(tag, message, throwable)
        }
    }
}
