package adapters

import id0.a_2

/**
 * The tag is the receiver's runtime class name, so a subclass logs under its own name rather than
 * the declaring class's.
 */
fun Any.logVerbose(text: String, throwable: Throwable? = null) {
    a_2.n(this.javaClass.simpleName).a(throwable, text)
}

fun logVerboseWithTag(key: String, text: String, throwable: Throwable? = null) {
    a_2.n(key).a(throwable, text)
}

fun Any.logDebug(text: String, throwable: Throwable? = null) {
    a_2.n(this.javaClass.simpleName).b(throwable, text)
}

fun logDebugWithTag(key: String, text: String, throwable: Throwable? = null) {
    a_2.n(key).b(throwable, text)
}

fun Any.logInfo(text: String, throwable: Throwable? = null) {
    a_2.n(this.javaClass.simpleName).g(throwable, text)
}

fun logInfoWithTag(key: String, text: String, throwable: Throwable? = null) {
    a_2.n(key).g(throwable, text)
}

fun Any.logError(text: String, throwable: Throwable? = null) {
    a_2.n(this.javaClass.simpleName).l(throwable, text)
}
