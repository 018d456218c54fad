package adapters

/** Runs [block]; an exception it throws is logged instead of passed on. */
fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        logErrorWithTag("runSafely", "Caught exception", e)
    }
}
