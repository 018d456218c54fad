package adapters

/** Lifecycle steps of the app's screens, logged at debug level under one tag. */
fun logLifecycle(text: String) = logDebugWithTag("Lifecycle", text)

fun logWithTag(key: String, text: String) = logDebugWithTag(key, text)
