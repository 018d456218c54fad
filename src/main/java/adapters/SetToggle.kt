package adapters

/**
 * Toggles a [T] element within a [Set]
 */
fun <T> Set<T>.toggleElement(element: T): Set<T> {
    // Returns a new set and never changes the receiver.
    return when {
        contains(element) -> this - element
        else -> this + element
    }
}
