/*
 * Thin wrappers over Timber for five log levels. The receiver versions tag each message with the
 * simple class name of the object they are called on. The *WithTag versions take the tag
 * explicitly. The top-level versions take the source object as the first argument, for callers
 * that cannot use extension syntax.
 */
package adapters

import timber.log.Timber

/**
 * throwable may be null, and Timber then logs only the text.
 */
fun Any.logVerbose(text: String, throwable: Throwable? = null) {
    Timber.tag(this.javaClass.simpleName).v(throwable, text)
}

fun logVerboseWithTag(key: String, text: String, throwable: Throwable? = null) {
    Timber.tag(key).v(throwable, text)
}

fun Any.logDebug(text: String, throwable: Throwable? = null) {
    Timber.tag(this.javaClass.simpleName).d(throwable, text)
}

fun logDebugWithTag(key: String, text: String, throwable: Throwable? = null) {
    Timber.tag(key).d(throwable, text)
}

fun Any.logInfo(text: String, throwable: Throwable? = null) {
    Timber.tag(this.javaClass.simpleName).i(throwable, text)
}

fun logInfoWithTag(key: String, text: String, throwable: Throwable? = null) {
    Timber.tag(key).i(throwable, text)
}

fun Any.logError(text: String, throwable: Throwable? = null) {
    Timber.tag(this.javaClass.simpleName).e(throwable, text)
}

fun logErrorWithTag(key: String, text: String, throwable: Throwable? = null) {
    Timber.tag(key).e(throwable, text)
}

fun Any.logWarning(text: String, throwable: Throwable? = null) {
    Timber.tag(this.javaClass.simpleName).w(throwable, text)
}

fun logWarningWithTag(key: String, text: String, throwable: Throwable? = null) {
    Timber.tag(key).w(throwable, text)
}

/**
 * JvmName is needed because this function and the Any.logVerbose extension would both compile to a
 * static logVerbose(Object, String, Throwable), which the JVM rejects as a clash. The same holds
 * for the four functions below.
 */
@JvmName("logVerboseFor")
fun logVerbose(source: Any, text: String, throwable: Throwable? = null) = source.logVerbose(text, throwable)

@JvmName("logDebugFor")
fun logDebug(source: Any, text: String, throwable: Throwable? = null) = source.logDebug(text, throwable)

@JvmName("logWarningFor")
fun logWarning(source: Any, text: String, throwable: Throwable? = null) = source.logWarning(text, throwable)

@JvmName("logErrorFor")
fun logError(source: Any, text: String, throwable: Throwable? = null) = source.logError(text, throwable)

@JvmName("logInfoFor")
fun logInfo(source: Any, text: String, throwable: Throwable? = null) = source.logInfo(text, throwable)

/**
 * Shorter names that forward to the Warning variants unchanged.
 */
fun Any.logWarn(text: String, throwable: Throwable? = null) = logWarning(text, throwable)

fun logWarnWithTag(key: String, text: String, throwable: Throwable? = null) = logWarningWithTag(key, text, throwable)
