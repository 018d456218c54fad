package logging

/** Writes the event [name] to the log service at info level, with [properties] as its attributes. */
fun com.datadog.android.log.Logger.logEvent(name: String, properties: Map<String, Any?> = emptyMap()) =
    i(name, attributes = properties)
