// Stand-in for Datadog Logs (not served): the feature switch, its configuration and the Logger,
// which writes to Logcat when asked and keeps each entry in memory.
package com.datadog.android.log

import android.util.Log
import com.datadog.android.api.SdkCore

class LogsConfiguration private constructor() {
    class Builder {
        fun build() = LogsConfiguration()
    }
}

object Logs {
    @JvmStatic var configuration: LogsConfiguration? = null
        private set

    @JvmStatic
    fun enable(logsConfiguration: LogsConfiguration) { configuration = logsConfiguration }
}

class Logger private constructor(
    val name: String?,
    private val logcat: Boolean,
    private val minLevel: Int,
) {
    class Entry(val priority: Int, val message: String, val throwable: Throwable?, val attributes: Map<String, Any?>)

    val entries = mutableListOf<Entry>()

    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        /**
         * In this stub an entry below the threshold is dropped and not written to Logcat either,
         * while in Datadog the remote threshold only limits what is sent.
         */
        if (priority < minLevel) return
        entries += Entry(priority, message, throwable, attributes)
        if (entries.size > 500) entries.removeAt(0)
        if (logcat) Log.println(priority, name ?: "Datadog", message)
    }

    fun i(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.INFO, message, throwable, attributes)

    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.ERROR, message, throwable, attributes)

    class Builder(private val sdkCore: SdkCore? = null) {
        private var name: String? = null
        private var logcat = false
        private var threshold = Log.VERBOSE

        fun setName(name: String) = apply { this.name = name }

        // Ignored in this stub; Datadog adds network info to each log.
        fun setNetworkInfoEnabled(enabled: Boolean) = apply {}

        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcat = enabled }

        // Ignored in this stub.
        fun setBundleWithTraceEnabled(enabled: Boolean) = apply {}

        fun setRemoteLogThreshold(minLogThreshold: Int) = apply { threshold = minLogThreshold }

        fun build() = Logger(name, logcat, threshold)
    }
}
