package extensions

private val formatPlaceholder = Regex("%(\\d+\\$)?[sd]")

/**
 * The text with each format placeholder ("%1\$s", "%d", ...) written as a plain "%s", so a
 * resource read without its arguments can be split at its placeholder.
 */
fun String.normalizeText(): String = replace(formatPlaceholder, "%s")
